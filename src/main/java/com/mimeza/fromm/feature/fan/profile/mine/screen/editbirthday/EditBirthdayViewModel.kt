package com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import kotlinx.coroutines.launch

class EditBirthdayViewModel : MviViewModel<EditBirthdayState, EditBirthdayAction>(
    EditBirthdayState.None) {
    /**
     * Routes every action through dispatch, so the async handling below always runs.
     */
    override fun handleAction(action: EditBirthdayAction) = dispatch(action)
    override suspend fun onHandleException(e: Throwable) = reduce(EditBirthdayState.Error)

    /** The launcher's way to the protected reduce and sendEffect. */
    internal fun reduceState(reducer: com.mimeza.fromm.core.architecture.mvi.Reducer) = reduce(reducer)
    internal suspend fun emitEffect(effect: EditBirthdayEffect) = sendEffect(effect)

    fun dispatch(action: EditBirthdayAction) {
        // Calls the base class directly, so this does not recurse back into handleAction.
        super.handleAction(action)
        // A failure in the launcher reaches exceptionHandler, and onError then moves state to
        // Error.
        viewModelScope.launch(
            exceptionHandler,
        ) {
            EditBirthdayActionLauncher(
                this@EditBirthdayViewModel,
                action
            ).run()
        }
    }
}
