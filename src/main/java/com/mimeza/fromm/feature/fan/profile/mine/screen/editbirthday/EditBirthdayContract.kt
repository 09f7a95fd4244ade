package com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/** What the birthday editor hands to [EditBirthdayViewModel]. */
sealed interface EditBirthdayAction : MviAction {
    /** The invalid-format notice was dismissed. */
    data object Loading : EditBirthdayAction
    /** The editor opens on [birthday] (yyyy-MM-dd or empty). */
    data class BirthdayChanged(val birthday: String) : EditBirthdayUserAction
    /** The typed text with its selection. */
    data class TextChanged(val text: String, val start: Int, val end: Int) : EditBirthdayUserAction
    /** Close: leaves with the birthday the editor opened with. */
    data object DismissClicked : EditBirthdayUserAction
    /** The field's clear button. */
    data object ConfirmClicked : EditBirthdayUserAction
    /** Done: a valid yyyy-MM-dd text leaves the editor, any other shows the invalid-format notice. */
    data object CancelClicked : EditBirthdayUserAction
}

/** The actions the fan's own input sends. */
sealed interface EditBirthdayUserAction : EditBirthdayAction

/** What the editor does once. */
sealed interface EditBirthdayEffect : MviEffect {
    /** Leaves the editor, handing back [birthday]. */
    data class Navigation(val birthday: String) : EditBirthdayEffect
}

/**
 * The editor's state: [birthday] as it opened, [text] as typed with its selection, and whether the
 * notice (invalid format or failure) shows.
 */
data class EditBirthdayState(
    val birthday: String,
    val text: String,
    val start: Int,
    val end: Int,
    val showNotice: Boolean,
) : MviState {
    /** One change of the state, given as a copy over the current one. */
    open class Change(private val block: EditBirthdayState.() -> EditBirthdayState) : Reducer {
        override fun reduce(state: MviState): MviState = (state as EditBirthdayState).block()
    }

    class Loading(birthday: String) : Change({ copy(birthday = birthday, text = birthday, start = birthday.length, end = birthday.length) })
    class TextBoundsUpdated(text: String, start: Int, end: Int) : Change({ copy(text = text, start = start, end = end) })
    data object CancelLoading : Change({ copy(text = "", start = 0, end = 0) })
    data object InvalidFormat : Change({ copy(showNotice = true) })
    data object ShowSuccess : Change({ copy(showNotice = false) })
    data object Error : Change({ copy(showNotice = true) })

    companion object {
        val None = EditBirthdayState("", "", 0, 0, false)
    }
}
