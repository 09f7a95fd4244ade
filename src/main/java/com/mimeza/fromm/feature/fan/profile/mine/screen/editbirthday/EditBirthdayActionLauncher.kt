/*
 * Turns one dispatched action into state reductions or a navigation effect on the view model,
 * inside the coroutine that dispatch starts for that action. User actions branch on their subtype.
 * Cancel checks the typed text with isBirthdayParsable: a valid date navigates with that text,
 * otherwise the state is reduced to InvalidFormat.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat

internal class EditBirthdayActionLauncher(
    private val viewModel: EditBirthdayViewModel,
    private val action: EditBirthdayAction,
) {
    suspend fun run() {
        when (action) {
            is EditBirthdayUserAction -> {
                val currentState = viewModel.state.value
                when (action) {
                    is EditBirthdayAction.BirthdayChanged -> {
                        // Seeds Loading only from None, so later BirthdayChanged actions are
                        // ignored.
                        if (currentState == EditBirthdayState.None) viewModel.reduceState(EditBirthdayState.Loading(action.birthday))
                    }
                    is EditBirthdayAction.TextChanged -> {
                        viewModel.reduceState(EditBirthdayState.TextBoundsUpdated(action.text, action.start, action.end))
                    }
                    EditBirthdayAction.DismissClicked -> viewModel.emitEffect(viewModel.state.value.let { EditBirthdayEffect.Navigation(it.birthday) })
                    EditBirthdayAction.ConfirmClicked -> viewModel.reduceState(EditBirthdayState.CancelLoading)
                    // For example "1990-02-28" navigates with that text, while "1990-02-30" or
                    // "0990-01-01" reduces to InvalidFormat.
                    EditBirthdayAction.CancelClicked -> viewModel.state.value.run { if (text.isBirthdayParsable) viewModel.emitEffect(EditBirthdayEffect.Navigation(text)) else viewModel.reduceState(EditBirthdayState.InvalidFormat) }
                }
            }
            is EditBirthdayAction.Loading -> if (action == EditBirthdayAction.Loading) viewModel.reduceState(EditBirthdayState.ShowSuccess)
        }
    }
}

// Accepts only a strictly valid yyyy-MM-dd date whose year does not start with 0.
private val String.isBirthdayParsable: Boolean
    get() {
        // Checks shape only; "2000-19-39" passes here and is rejected by the parser below.
        if (!Regex("\\d{4}-[01]\\d-[0-3]\\d").matches(this)) return false
        if (firstOrNull() == '0') return false
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        // Non-lenient, so out-of-range fields throw instead of rolling into the next month.
        format.isLenient = false
        try {
            format.parse(this)
        } catch (e: ParseException) {
            return false
        }
        return true
    }
