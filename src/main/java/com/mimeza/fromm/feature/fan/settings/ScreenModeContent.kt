package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.f_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.navigation.G_2
import androidx.navigation.NavBackStackEntry
import com.mimeza.fromm.feature.fan.settings.screen.screenmode.ScreenModeScreen
import com.mimeza.fromm.feature.fan.settings.screen.screenmode.ScreenModeViewModel
import Nb.d_2
import O5.D_2

/**
 * Body of the screen mode destination. It resolves ScreenModeViewModel and wires a back-navigating
 * ScreenModeNavigator into ScreenModeScreen.
 */
internal class ScreenModeContent(
  private val navController: G_2,
) : Function4<f_2, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(
    `$this$composable`: f_2,
    it: NavBackStackEntry,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    // This pairs with the guarded call at the end and must stay matched.
    if (m_2.L()) {
      m_2.c0(
        "com.mimeza.fromm.feature.fan.settings.FanSettingsRoute.<anonymous>.<anonymous> (FanSettingsRoute.kt:162)",
      )
    }
    // Resolves the view model from the current ViewModelStoreOwner.
    val composer = `$composer` as l_2
    // Each S call is closed by one of the s(false) calls below.
    composer.S(1890788296)
    // A null owner throws instead of creating an unscoped view model.
    val owner = androidx.lifecycle.viewmodel.compose.a_2.a(0, composer)
      ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val factory = D_2.h(owner, composer)
    composer.S(1729797275)
    // Owners without a default factory get the fallback extras.
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
      owner.defaultViewModelCreationExtras
    } else {
      T0.a_2.b
    }
    val viewModel = d_2.J(ScreenModeViewModel::class.java, owner, factory, extras, composer) as ScreenModeViewModel
    composer.s(false)
    composer.s(false)
    val action = ScreenModeNavigator(navController = navController)
    ScreenModeScreen.Content(
        vm = viewModel,
        action = action,
        `$composer` = composer,
        `$changed` = 8,
        `$default` = 0,
    )
    if (m_2.L()) {
      m_2.b0()
    }
  }
}
