package com.mimeza.fromm.feature.fan.settings

import android.app.Activity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ArtiThemeScreen
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ArtiThemeViewModel
import hilt.createHiltViewModelFactory
import viewmodel.CreationExtras

/**
 * Navigation destination body for the theme screen. It builds the view model and passes
 * currentVersion and showDialog through unchanged.
 */
internal class ArtiThemeComposable(
    private val currentVersion: String,
    private val showDialog: (ArtiThemeDialog) -> Unit,
    private val appFeature: ExternalLinkLauncher,
    private val activity: Activity?,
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
            traceEventStart("com.mimeza.fromm.feature.fan.settings.FanSettingsRoute.<anonymous>.<anonymous> (FanSettingsRoute.kt:199)")
        }
        val arg0 = this.currentVersion
        // Each startReplaceableGroup is matched by an endReplaceableGroup below. Both groups close
        // before the screen is composed.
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
        // Owners without a default factory get empty creation extras instead.
        if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            extras = viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            extras = CreationExtras.Empty
        }
        // The instance is scoped to the owner, so recompositions get the same view model back.
        viewModel = lifecycle.viewModel(
            com.mimeza.fromm.feature.fan.settings.screen.artitheme.ArtiThemeViewModel::class.java,
            viewModelStoreOwner,
            hiltViewModelFactory,
            extras,
            composer
        )
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // The cast holds because the ArtiThemeViewModel class was requested above.
        ArtiThemeScreen(
            arg0,
            viewModel as ArtiThemeViewModel,
            ArtiThemeNavHandler(appFeature, activity, navController),  showDialog, composer, 64, 0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
