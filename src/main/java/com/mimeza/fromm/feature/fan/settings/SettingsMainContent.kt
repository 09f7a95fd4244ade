package com.mimeza.fromm.feature.fan.settings

import android.app.Activity
import androidx.compose.animation.f_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.navigation.G_2
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.common.compose.components.dialog.DialogAction
import com.mimeza.fromm.feature.fan.settings.screen.main.SettingsMainScreen
import com.mimeza.fromm.feature.fan.settings.screen.main.SettingsMainViewModel
import Nb.d_2
import O5.D_2
import com.mimeza.fromm.fan.ExternalLinkLauncher
import feature.FanProfileFeature
import url.UrlManager

/**
 * Body of the settings main destination. It resolves the view model, then passes it with a
 * navigator and the dialog callback to SettingsMainScreen.
 */
internal class SettingsMainContent(
  private val currentVersion: String,
  private val showDialog: Function1<DialogAction, Unit>,
  private val navController: G_2,
  private val urlManager: UrlManager,
  private val appFeature: ExternalLinkLauncher,
  private val activity: Activity,
  private val fanProfileFeature: FanProfileFeature,
) : Function4<f_2, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(
    `$this$composable`: f_2,
    it: NavBackStackEntry,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    // This guarded call pairs with the guarded call at the end. An early return between them would
    // leave the first one unmatched.
    if (m_2.L()) {
      m_2.c0(
        "com.mimeza.fromm.feature.fan.settings.FanSettingsRoute.<anonymous>.<anonymous> (FanSettingsRoute.kt:49)",
      )
    }
    // Resolves the view model from the current ViewModelStoreOwner.
    val composer = `$composer` as l_2
    // The two S calls here are closed by the two s(false) calls below, and the counts must stay
    // equal.
    composer.S(1890788296)
    // A null owner throws, so this must be composed under a ViewModelStoreOwner such as a
    // NavBackStackEntry.
    val owner = androidx.lifecycle.viewmodel.compose.a_2.a(0, composer)
      ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory = D_2.h(owner, composer)
    composer.S(1729797275)
    // Owners without a default factory get the fallback extras instead of their own.
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
      owner.defaultViewModelCreationExtras
    } else {
      T0.a_2.b
    }
    val viewModel = d_2.J(SettingsMainViewModel::class.java, owner, factory, extras, composer) as SettingsMainViewModel
    composer.s(false)
    composer.s(false)
    // The navigator holds only references, so building a new one on each composition loses no
    // state.
    val action = SettingsMainNavigator(
      navController = navController,
      urlManager = urlManager,
      appFeature = appFeature,
      activity = activity,
      fanProfileFeature = fanProfileFeature,
    )
    SettingsMainScreen.Content(
      currentVersion = currentVersion,
      vm = viewModel,
      action = action,
      showDialog = showDialog,
      `$composer` = composer,
      `$changed` = 64,
      `$default` = 0,
    )
    if (m_2.L()) {
      m_2.b0()
    }
  }
}
