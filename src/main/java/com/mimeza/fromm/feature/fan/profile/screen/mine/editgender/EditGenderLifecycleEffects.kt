/*
 * Composable that connects the view model's effect stream to two callbacks and starts the screen
 * with the given gender.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editgender

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Collects navigation and error effects on the main thread, then sends the launch intent.
@Composable
internal fun EditGenderLifecycleEffects(
    viewModel: EditGenderViewModel,
    gender: Int,
    onEffect: (EditGenderEffect) -> Unit,
    onNavigationEffect: (EditGenderEffect.Navigation) -> Unit,
) {
    // Keyed on viewModel and gender, so a change to either cancels both collectors and sends a
    // fresh launch intent.
    LaunchedEffect(viewModel, gender) {
        launch(Dispatchers.Main.immediate) {
            // Only BackEffect values reach onNavigationEffect.
            viewModel.effects.filterIsInstance<EditGenderEffect>().collect(BackEffectFilter { onNavigationEffect(it) })
        }
        launch(Dispatchers.Main.immediate) {
            // Only ShowUnknownError values reach onEffect.
            viewModel.effects.filterIsInstance<EditGenderEffect>().collect(NavigationEffectFilter { onEffect(it) })
        }
        // Sent only after both collector coroutines have been launched.
        viewModel.action(GenderLaunchIntent(gender))
    }
}
