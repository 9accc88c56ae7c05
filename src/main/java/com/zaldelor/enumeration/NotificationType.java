/*
 * Lists the notification kinds as constants, each paired with a lowercase string label that the
 * public label field and getLabel both expose. labelOf works the other way: it upper-cases its
 * input and resolves it with the enum's built-in valueOf. That means it matches constant names,
 * not labels. It finds a constant from its label only because every label here is that constant's
 * name in lower case.
 */
package com.zaldelor.enumeration;

import java.util.Locale;

public enum NotificationType {
    /**
     * Any constant added or renamed must keep its label as the lowercase form of its name;
     * otherwise labelOf cannot resolve that label.
     */
    GENERAL_INFO("general_info"),TRIGGER_QUESTIONAIRE("trigger_questionaire"),UPDATE_AVAILABLE("update_available"),MY_BUSINESS_INFO("my_business_info"),
    MY_ITEM_INFO("my_item_info"),MY_PROFESSION_INFO("my_profession_info"),MY_RECOMMEND_INFO("my_recommend_info"),OTHER_ACTIVITY("other_activity"),
    SUGGESTED_PROGRAMS("suggested_programs"),INSTITUTE_HOME("institute_home"),PROGRAM_HOME("program_home"),EXAM_HOME("exam_home"),PEOPLE_HOME("people_home"),
    ARTICLE_HOME("article_home"),NEW_CONTACT("new_contact"),INVITE_PENDING("invite_pending"),MY_MESSAGE_INFO("my_message_info"),MY_BUSINESS_MESSAGE_INFO("my_business_message_info"),
    MY_ITEM_MESSAGE_INFO("my_item_message_info"),MY_TAG_REQUEST("my_tag_request"),MY_BUSINESS_TAG_REQUEST("my_business_tag_request"),MY_ITEM_TAG_REQUEST("my_item_tag_request"),MY_PROFESSION_REVIEW_INFO("my_profession_review_info"),MY_BUSINESS_REVIEW_INFO("my_business_review_info"),
    MY_ITEM_REVIEW_INFO("my_item_review_info"),PENDING_ACTIVITY("pending_activity"),BUSINESS_PENDING_ACTIVITY("business_pending_activity"),ITEM_PENDING_ACTIVITY("item_pending_activity"),BUSINESS_INFO("business_info"),
    ITEM_INFO("item_info"),USER_INFO("user_info"),TAG_INFO("tag_info"),ACTIVITY_INFO("activity_info"),THREAD_INFO("thread_info"),POST_INFO("post_info"),
    EVENT_INFO("event_info"),EXAM_INFO("exam_info"),APPLICATION_FORM("application_form"),BIRTHDAY_REMINDER("birthday_reminder"),PEOPLE_SEARCH_QUERY("people_search_query"),INSTITUTE_SEARCH_QUERY("institute_search_query"),
    PROGRAM_SEARCH_QUERY("program_search_query"),THREAD_SEARCH_QUERY("thread_search_query"),ADD_EDUCATION("add_education"),ADD_GALLERY("add_gallery"),UPDATE_PROFILE("update_profile"),SYNC_CONTACT("sync_contact"),
    ADD_PROFESSION("add_profession"), REVIEW_BUSINESS("review_business"),REVIEW_ITEM("review_item"),RECOMMEND_ITEM("recommend_item"),
    // the types the notification handler opens screens for
    ADD_EXPERIENCE("add_experience"),BIRTHDAY("birthday"),BUSINESS_CHAT("business_chat"),
    BUSINESS_GALLERY("business_gallery"),BUSINESS_RATING_REVIEW("business_rating_review"),
    BUSINESS_REVIEW("business_review"),BUSINESS_REVIEWED("business_reviewed"),CHAT("chat"),
    CIRCLE_INFO("circle_info"),CONTACT_ACCESS("contact_access"),EXAM_RECOMMENDED("exam_recommended"),
    FOLLOW_BUSINESS("follow_business"),FOLLOW_ITEM("follow_item"),FOLLOW_PROFESSION("follow_profession"),
    FOLLOW_USER("follow_user"),GENERAL_EXAM_SEARCH("general_exam_search"),
    GENERAL_INSTITUTE_SEARCH("general_institute_search"),
    GENERAL_INSTITUTE_SEARCH_QUERY("general_institute_search_query"),
    GENERAL_PEOPLE_SEARCH("general_people_search"),GENERAL_PEOPLE_SEARCH_QUERY("general_people_search_query"),
    GENERAL_PROGRAM_SEARCH("general_program_search"),
    GENERAL_PROGRAM_SEARCH_QUERY("general_program_search_query"),
    INITIATE_APPLICATION_FORM("initiate_application_form"),ITEM_CHAT("item_chat"),
    ITEM_RATING_REVIEW("item_rating_review"),ITEM_RECOMENDED("item_recomended"),ITEM_REVIEW("item_review"),
    ITEM_REVIEWED("item_reviewed"),MESSAGE_ERROR("message_error"),MESSAGE_INFO("message_info"),
    MY_NETWORK("my_network"),POST_BUSINESS("post_business"),POST_COMMENT("post_comment"),
    POST_ITEM("post_item"),POST_LIKE("post_like"),POST_SHARED("post_shared"),POST_TAG("post_tag"),
    POST_VIEW("post_view"),PROFESSION("profession"),PROFILE_EDIT("profile_edit"),
    SUGGEST_INSTITUTE("suggest_institute"),USER_CONFIRMED("user_confirmed");


    /**
     * Public and final, so callers may read it directly; getLabel returns the same string.
     */
    public final String label;

    private NotificationType(String label) {
        this.label = label;
    }

    /**
     * Case does not matter, so "post_like" and "Post_Like" both become "POST_LIKE" and yield
     * POST_LIKE. An unknown name such as "post-like" makes valueOf throw IllegalArgumentException,
     * and a null s throws NullPointerException at toUpperCase.
     */
    public static NotificationType labelOf(String s) {
        // Locale-independent so that constant names match on every device locale
        return NotificationType.valueOf(s.toUpperCase(Locale.ROOT));
    }

    public String getLabel() {
        return label;
    }


}
