/*
 * Hosts the account withdrawal screen, feeding it a Hilt view model and the dialog callback
 * supplied by whoever builds this destination. Events from the screen decide how it ends: a
 * successful withdrawal restarts the app through the external link launcher, and any other effect
 * pops this destination.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalEffect
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalScreen
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalViewModel

class WithdrawalDestination(
    private val showDialog: (DialogState) -> Unit,
    private val appFeature: ExternalLinkLauncher,
    private val navController: NavHostController,
) :
    @Composable
    (
        AnimatedContentScope,
        NavBackStackEntry,
    ) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        val viewModel = hiltViewModel<WithdrawalViewModel>()
        // showDialog is handed through unchanged, so dialogs the screen asks for are shown by the
        // owner of this destination rather than here.
        WithdrawalScreen(
            viewModel = viewModel,
            onEvent = {
                when (it) {
                    // A withdrawn account starts the app again from the splash.
                    WithdrawalEffect.ShowSuccess -> {
                        // The success case is the only one that skips popBackStack; every other
                        // effect falls to the else branch.
                        appFeature.restartApp()
                    }

                    else -> navController.popBackStack()
                }
            },
            showDialog = showDialog,
        )
    }
}
