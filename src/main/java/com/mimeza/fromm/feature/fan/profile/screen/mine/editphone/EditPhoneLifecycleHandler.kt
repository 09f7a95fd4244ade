/*
 * Runs once as a launch block. It starts two collectors on the view model's effect flow, one
 * sending ToBack values to navigation and one sending ShowUnknownError values to effectHandler. It
 * then dispatches OnLaunch with the saved phone and country codes, focuses the field and opens the
 * keyboard.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditPhoneLifecycleHandler(
    private val viewModel: EditPhoneViewModel,
    private val navigationHandler: (ToBack) -> Unit,
    private val phone: String,
    private val phoneCountryCode: String,
    private val phoneCountryCodeNumber: String,
    private val softwareKeyboardController: SoftwareKeyboardController?,
    private val effectHandler: (Any?) -> Unit,
    private val focusRequesterState: State<FocusRequester>
): (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope) {
        // With Main.immediate, a caller already on the main thread runs each launch body at once
        // up to collect, so both collectors subscribe before OnLaunch is dispatched.
        scope.launch(Dispatchers.Main.immediate) {
            // The cast holds because ToBackFilter forwards only ToBack values.
            viewModel.effect.collect(ToBackFilter { navigationHandler(it as ToBack) })
        }
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(LaunchFilter { effectHandler(it) })
        }
        viewModel.dispatch(OnLaunch(phone, phoneCountryCode, phoneCountryCodeNumber))
        // The focus requester is read from State at call time, not captured earlier.
        focusRequesterState.value.requestFocus()
        // When no keyboard controller is given, this step is skipped.
        softwareKeyboardController?.show()
    }
}
