package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.feature.fan.settings.screen.alarm.AlarmScreen
import com.mimeza.fromm.feature.fan.settings.screen.alarm.AlarmViewModel
import hilt.createHiltViewModelFactory
import viewmodel.CreationExtras

/**
 * Navigation destination body for the alarm screen. It reads the "isPreviewed" flag from the back
 * stack entry.
 */
internal class AlarmComposable(
    private val navController: NavController
) : (AnimatedVisibilityScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Trace start and end sit behind the same check, so they stay paired.
        if (isTraceInProgress()) {
            traceEventStart("com.mimeza.fromm.feature.fan.settings.FanSettingsRoute.<anonymous>.<anonymous> (FanSettingsRoute.kt:256)")
        }
        // Null arguments and an absent key both yield false.
        val arg0 = backStackEntry.arguments?.getBoolean("isPreviewed") ?: false
        // Both groups opened here are closed below, in reverse order, before the screen is
        // composed.
        composer.startReplaceableGroup(1890788296)
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        // No view model can be created without an owner, so composition fails here.
        if (viewModelStoreOwner == null) {
            throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }
        val hiltViewModelFactory =
            createHiltViewModelFactory(
                viewModelStoreOwner,
                composer
            )
        composer.startReplaceableGroup(1729797275)
        val viewModel: Any?
        val extras: CreationExtras
        // Owners without a default factory get empty creation extras.
        if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            extras = viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            extras = CreationExtras.Empty
        }
        // The instance is scoped to the owner, so recompositions get the same view model back.
        viewModel = lifecycle.viewModel(
            com.mimeza.fromm.feature.fan.settings.screen.alarm.AlarmViewModel::class.java,
            viewModelStoreOwner,
            hiltViewModelFactory,
            extras,
            composer
        )
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // The cast holds because the AlarmViewModel class was requested above.
        AlarmScreen(
            viewModel as AlarmViewModel,  arg0,
            AlarmNavHandler(navController), composer, 8, 0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
