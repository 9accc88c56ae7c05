package com.zaldelor.adapters.viewpager

/**
 * One page of the home pager: its picture, heading, description and the action a tap runs.
 */
data class HomePagerModel(
    val image: Int,
    val heading: String,
    val description: String,
    val actionEnum: ActionEnum
)
