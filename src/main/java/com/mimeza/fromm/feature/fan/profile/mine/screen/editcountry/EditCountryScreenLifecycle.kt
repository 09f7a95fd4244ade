/*
 * Starts the screen's work in a given coroutine scope. It first launches a collector that passes
 * the view model's navigation effects to the caller, then sends Initialize with the starting
 * country code.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance

internal class EditCountryScreenLifecycle(
    private val viewModel: EditCountryViewModel,
    private val navigation: (EditCountryEffect.Navigation) -> Unit,
    private val countryCode: String,
) : (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope) {
        val viewModel = this.viewModel
        val navigation = this.navigation
        val countryCode = this.countryCode
        // Forward navigation effects to the caller on the main thread.
        scope.launch(Dispatchers.Main.immediate) {
            // Any effect that is not an EditCountryEffect.Navigation is skipped here, so only
            // navigation reaches the callback.
            viewModel.effects.filterIsInstance<EditCountryEffect.Navigation>().collect { navigation(it) }
        }
        // Initialize is sent after the collector is launched. The view model applies Initialize
        // only while its state is still Initial, so a later call with another code leaves the
        // state as it is.
        viewModel.handleAction(Initialize(countryCode = countryCode))
    }
}
