package com.zalviren.carbon.model.base

/**
 * What attendees interact with inside a player (an item, a session or a live stream): its id,
 * component, title and event, and which of chat, Q&A, polls, custom tab and custom detail it
 * offers. Features an implementation does not have stay off.
 */
interface AttendeeInteractionItem {
    val interactorId: Long
    val interactorComponentId: Long
    val interactorTitle: String?
    val eventId: Long?
    val isChatActive: Boolean
    val isQandAActive: Boolean
        get() = false
    val isPollActive: Boolean
        get() = false
    val isCustomTabActive: Boolean
        get() = false
    val isCustomDetailActive: Boolean
        get() = false
}
