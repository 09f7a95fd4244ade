/*
 * Shows the service terms screen. It gets a ServiceTermsViewModel from Hilt and passes it to
 * ServiceTermsScreen with a new ServiceTermsNavHandler built from this class's launcher, activity,
 * UrlManager and NavController. It reads nothing from the back stack entry or the animation scope,
 * so this destination uses no route arguments.
 */
package com.mimeza.fromm.feature.fan.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import android.app.Activity
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.screen.terms.ServiceTermsScreen
import com.mimeza.fromm.feature.fan.settings.screen.terms.ServiceTermsViewModel
import links.UrlManager

internal class ServiceTermsComposable(
    private val appFeature: ExternalLinkLauncher,
    private val activity: Activity?,
    private val urlManager: UrlManager,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(
    animatedContentScope: AnimatedContentScope,
    it: NavBackStackEntry,
  ) {
    val viewModel = hiltViewModel<ServiceTermsViewModel>()
    ServiceTermsScreen(viewModel, ServiceTermsNavHandler(appFeature, activity, urlManager, navController))
  }
}
