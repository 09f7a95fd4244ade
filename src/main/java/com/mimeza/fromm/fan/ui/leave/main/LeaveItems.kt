package com.mimeza.fromm.fan.ui.leave.main

import ui.text.UiText

/** The rows of the older leave (withdrawal) screen, in display order. */
sealed interface LeaveItem

/** The screen's header. */
data object LeaveHeaderItem : LeaveItem

/** What leaving does: a title and its explanation. */
data class LeaveInfoItem(val title: UiText, val content: UiText) : LeaveItem

/** The note on purchases made through the store. */
data object LeaveStoreInfoItem : LeaveItem

/** The agreement check and the leave button. */
data object LeaveFooterItem : LeaveItem

/** What the list shows: its rows. */
data class LeaveItems(val items: List<LeaveItem>)

/** What the screen is told to do. */
sealed interface LeaveEvent {
    /** The leave button was pressed: ask for confirmation. */
    data object ConfirmLeave : LeaveEvent

    /** The account is gone: the fan's session ends. */
    data object Left : LeaveEvent
}
