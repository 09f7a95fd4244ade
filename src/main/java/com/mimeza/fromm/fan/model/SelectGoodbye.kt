package com.mimeza.fromm.fan.model

/**
 * The rows of the older detail's goodbye picker: the header of the goodbye slots, a slot (empty or
 * holding the best friend picked for it), the header of the best friends, and a best friend still
 * to pick from ([isEnabled] while an empty slot is left). [usingSlot] and [toBeSlot] are the ticket's
 * slots now and after its term changes.
 */
sealed class SelectGoodbye {
    data object SelectedHeader : SelectGoodbye()

    data class Selected(
        val id: String,
        val nick: String = "",
        val profileUrl: String = "",
        val dDay: Int = 0,
        val createdAt: Long = 0L,
        val isEmpty: Boolean = true,
        val usingSlot: Int,
        val toBeSlot: Int,
    ) : SelectGoodbye()

    data object FriendHeader : SelectGoodbye()

    data class Friend(
        val id: String,
        val nick: String,
        val profileUrl: String,
        val dDay: Int,
        val createdAt: Long = 0L,
        val isEnabled: Boolean,
        val usingSlot: Int,
        val toBeSlot: Int,
    ) : SelectGoodbye()
}
