/*
 * Sets up the edit-nick screen within the given scope: it collects view model effects into the
 * navigation callback, seeds the view model with the current nickname, then focuses the field and
 * shows the keyboard.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editnick

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EditNickEffectLifecycleBlock(
    private val viewModel: EditNickViewModel,
    private val navigation: (EditNickEffect.Navigation) -> Unit,
    private val nick: String,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusRequester: State<FocusRequester>,
) : (CoroutineScope) -> Unit {
    override fun invoke(p1: CoroutineScope) {
        val navigation = NavigationEffectBlock(navigation)
        // Forward view model effects to the navigation callback on the main thread
        p1.launch(Dispatchers.Main.immediate) {
            // With Main.immediate, a call on the main thread starts the collector at once, so it
            // is already collecting when NicknameChanged is sent.
            viewModel.effectFlow.collect(navigation)
        }
        viewModel.onAction(NicknameChanged(nick))
        focusRequester.value.requestFocus()
        // This step is skipped when no keyboard controller exists.
        keyboardController?.show()
    }
}
