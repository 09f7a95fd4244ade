package com.mimeza.fromm.core.analytics.mixpanel

/**
 * The kind of a tracked analytics event. An event's name is the action in lower case joined to
 * what it names, e.g. VIEW_PAGE.toEventName("welcome") is "view_page_welcome". The callers name
 * the one function several ways; each of those names below gives the same event name.
 */
enum class EventAction {
    VIEW_PAGE, VIEW_POPUP, CLICK_BUTTON, CLICK_SECTION, COMPLETE;

    fun toEventName(category: String): String = "${name.lowercase()}_$category"

    operator fun invoke(category: String) = toEventName(category)
    fun eventName(category: String) = toEventName(category)
    fun getEventName(category: String) = toEventName(category)
    fun name(category: String) = toEventName(category)
    fun a(category: String) = toEventName(category)
    fun toEvent(category: String) = toEventName(category)
    fun withPage(category: String) = toEventName(category)
    fun withPageName(category: String) = toEventName(category)
}
