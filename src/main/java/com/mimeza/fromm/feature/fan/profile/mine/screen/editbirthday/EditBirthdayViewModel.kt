package com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import kotlinx.coroutines.launch

class EditBirthdayViewModel : MviViewModel<EditBirthdayState, EditBirthdayEffect, EditBirthdayAction>(
    EditBirthdayState.None) {
    /**
     * Routes every action through dispatch, so the async handling below always runs.
     */
    override fun process(action: EditBirthdayAction) = dispatch(action)
    override suspend fun onError(throwable: Throwable) = reduce(EditBirthdayState.Error)

    fun dispatch(action: EditBirthdayAction) {
        // Calls the base class directly, so this does not recurse back into process.
        super.process(action)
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
