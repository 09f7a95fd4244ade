/*
 * Runs once a coroutine scope is supplied. It starts collecting the view model's effects for
 * navigation, then seeds the view model with the initial phone values, and then requests focus and
 * calls into the keyboard controller.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editphone

import androidx.compose.runtime.T_2
import androidx.compose.ui.platform.A0_2
import androidx.compose.ui.platform.a0_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditPhoneLifecycleBlock(
    private val viewModel: EditPhoneViewModel,
    private val navigation: (EditPhoneEffect.Navigation) -> Unit,
    private val phone: String,
    private val phoneCountryCode: String,
    private val phoneCountryCodeNumber: String,
    private val keyboardController: A0_2?,
    private val focusRequester: T_2,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        // The effect collector is launched before InitPhone is sent. With
        // Dispatchers.Main.immediate, the collector starts without waiting for a later dispatch
        // when the caller is already on the main thread.
        scope.launch(Dispatchers.Main.immediate) {
            EditPhoneEffectBlock(
                viewModel,
                NavigationEffectRef(navigation),
            ).run()
        }
        viewModel.launchAction(
            InitPhone(
                phone,
                phoneCountryCode,
                phoneCountryCodeNumber,
            ),
        )
        // When keyboardController is null, the safe call skips the keyboard step and only the
        // focus request runs.
        focusRequester.value.a()
        (keyboardController as a0_2?)?.b()
    }
}
