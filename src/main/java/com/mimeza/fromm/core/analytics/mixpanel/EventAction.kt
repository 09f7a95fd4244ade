package com.mimeza.fromm.core.analytics.mixpanel

/**
 * The kind of a tracked analytics event. An event's name is the action in lower case joined to
 * what it names, e.g. VIEW_PAGE.toEventName("welcome") is "view_page_welcome".
 */
enum class EventAction {
    VIEW_PAGE, VIEW_POPUP, CLICK_BUTTON, CLICK_SECTION, COMPLETE;

    fun toEventName(category: String): String = "${name.lowercase()}_$category"
}
