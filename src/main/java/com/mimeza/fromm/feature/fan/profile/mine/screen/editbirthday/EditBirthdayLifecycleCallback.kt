/*
 * Start-up block for the edit screen: it launches effect collection in the given scope, dispatches
 * BirthdayChanged with the initial birthday, then focuses the input and shows the keyboard.
 * Navigation is wrapped in EditBirthdayNavigationRef so the collector can call it as a suspend
 * block.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class EditBirthdayLifecycleCallback(
    private val viewModel: EditBirthdayViewModel,
    private val navigation: (EditBirthdayEffect.Navigation) -> Unit,
    private val birthday: String,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusRequesterDelegate: State<FocusRequester>,
) : (CoroutineScope) -> Unit {
    override fun invoke(lifecycle: CoroutineScope) {
        val effect = EditBirthdayEffectCollect(viewModel, EditBirthdayNavigationRef(2, navigation, kotlin.jvm.internal.e_2::class.java, "suspendConversion0", "invoke\$suspendConversion0(Lkotlin/jvm/functions/Function1;Lcom/mimeza/fromm/feature/fan/profile/mine/screen/editbirthday/EditBirthdayEffect\$Navigation;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0))
        // Runs on Dispatchers.Main.immediate, so the navigation callback is invoked on the main
        // thread.
        lifecycle.launch(Dispatchers.Main.immediate) { effect.run() }
        viewModel.dispatch(EditBirthdayAction.BirthdayChanged(birthday))
        focusRequesterDelegate.value.requestFocus()
        keyboardController?.show()
    }
}
