package com.mimeza.fromm.fan.ui.detail.selectgoodbye

import com.mimeza.fromm.fan.model.SelectGoodbye

/** The goodbye picker's rows, and whether its save button takes the picks ([SlotValidator]). */
data class ObservableSelectGoodbyeState(val items: List<SelectGoodbye>?, val canSave: Boolean)

/**
 * Whether the friends picked to be disabled (said goodbye to) are enough: at least one is picked and
 * the best friends left unpicked fit in the [userSlots] of the ticket's next term.
 */
class SlotValidator {
    fun isDisabled(userSlots: Int, toBeFriends: List<SelectGoodbye>): Boolean {
        val picked = toBeFriends.count { it is SelectGoodbye.Selected && !it.isEmpty }
        val staying = toBeFriends.count { it is SelectGoodbye.Friend }
        return picked > 0 && staying <= userSlots
    }
}
