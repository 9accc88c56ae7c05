package com.zaldelor.adapters.viewpager

/**
 * What a home pager page does when tapped. HomePagerAdapter matches on the ordinal: 0 get started,
 * 1 chat with an expert, 2 invite and earn.
 */
enum class ActionEnum {
    GET_STARTED,
    CHAT_EXPERT,
    INVITE_EARN
}
