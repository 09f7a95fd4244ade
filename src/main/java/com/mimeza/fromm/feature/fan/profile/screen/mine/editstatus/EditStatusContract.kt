package com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/** What the status editor hands to [EditStatusViewModel]. */
interface EditStatusAction : MviAction

/** The editor opens on [status]. */
data class EditStatusLaunchIntent(val status: String) : EditStatusAction

/** The typed status with its selection. */
data class EditStatusTextChangedIntent(val text: String, val selectionStart: Int, val selectionEnd: Int) : EditStatusAction

/** Done: the typed status is checked by the server and, if nothing in it is forbidden, handed back. */
object EditStatusSaveIntent : EditStatusAction {
    override fun toString(): String = "Save"
}

/** Close: leaves with the status the editor opened with. */
object EditStatusCloseIntent : EditStatusAction {
    override fun toString(): String = "Close"
}

/** Leaves the editor, handing back [status]. */
data class EditStatusBackEffect(val status: String) : MviEffect

/**
 * The editor's state: [status] as it opened, [editedStatus] as typed with its selection, the
 * [forbiddenWord] the server named (empty: none) and whether the check is running.
 */
data class EditStatusState(
    val status: String,
    val editedStatus: String,
    val selectionStart: Int,
    val selectionEnd: Int,
    val forbiddenWord: String,
    val showLoadingSpinner: Boolean,
) : MviState {
    companion object {
        val Initial = EditStatusState("", "", 0, 0, "", false)
    }
}

/** One change of [EditStatusState], given as a copy over the current state. */
internal open class EditStatusReducer(private val block: EditStatusState.() -> EditStatusState) : Reducer {
    override fun reduce(state: MviState): MviState = (state as EditStatusState).block()
}
