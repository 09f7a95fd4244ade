package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/** What the nickname editor hands to [NicknameStore]. */
interface EditNickAction : MviAction

/** Close: leaves with the nickname the editor opened with. */
object NicknameSaved : EditNickAction {
    override fun toString(): String = "NicknameSaved"
}

/** Done: the typed nickname is checked by the server and, if nothing in it is forbidden, handed back. */
object NicknameCleared : EditNickAction {
    override fun toString(): String = "NicknameCleared"
}

/** The field's clear button. */
object CancelEditAction : EditNickAction {
    override fun toString(): String = "CancelEdit"
}

/** Effects the screen shows in a dialog rather than navigating. */
interface UnknownEffects : MviEffect

/**
 * The editor's state: [nick] as it opened, [editedNick] as typed with its selection, the
 * [forbiddenWord] the server named (empty: none) and whether the check is running.
 */
data class EditNickState(
    val nick: String,
    val editedNick: String,
    val selectionStart: Int,
    val selectionEnd: Int,
    val forbiddenWord: String,
    val showLoadingSpinner: Boolean,
) : MviState {
    companion object {
        val initialState = EditNickState("", "", 0, 0, "", false)
    }
}

/** One change of [EditNickState], given as a copy over the current state. */
internal open class EditNickReducer(private val block: EditNickState.() -> EditNickState) : Reducer {
    override fun reduce(state: MviState): MviState = (state as EditNickState).block()
}
