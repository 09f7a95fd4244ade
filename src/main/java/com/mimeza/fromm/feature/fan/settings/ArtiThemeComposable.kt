/*
 * Shows the theme settings screen. It passes the version string given at construction, a
 * Hilt-provided ArtiThemeViewModel, a new ArtiThemeNavHandler and the dialog callback to
 * ArtiThemeScreen. The launcher, Activity and NavController are not used here; they are passed on
 * so the handler can open links and pop the back stack. The back stack entry and animation scope
 * are not read.
 */
package com.mimeza.fromm.feature.fan.settings

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ArtiThemeScreen
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ArtiThemeViewModel

/**
 * activity may be null. It is passed on unchanged, and the handler's rate-app path then starts
 * nothing.
 */
internal class ArtiThemeComposable(
    private val currentVersion: String,
    private val showDialog: (DialogState) -> Unit,
    private val appFeature: ExternalLinkLauncher,
    private val activity: Activity?,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val arg0 = this.currentVersion
        // The instance is scoped to the back stack entry, so recompositions get the same view model back.
        val viewModel = hiltViewModel<ArtiThemeViewModel>()
        ArtiThemeScreen(
            arg0,
            viewModel,
            ArtiThemeNavHandler(appFeature, activity, navController),  showDialog
        )
    }
}
