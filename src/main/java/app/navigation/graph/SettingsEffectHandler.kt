/*
 * Maps settings screen events to link launches and back navigation. The first constructor yields
 * tag 0, which reads ServiceTermsNavigation, and the second yields tag 1, which reads
 * EmoticonEvent. The two constructors differ only in parameter order, and that order picks the
 * overload. Web targets go through the launcher with the stored activity, and back navigation pops
 * the NavHostController stack.
 */
package app.navigation.graph

import androidx.navigation.NavHostController
import app.auth.ui.UrlProvider
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.SettingsActivity
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.EmoticonEvent
import com.mimeza.fromm.feature.fan.settings.screen.terms.ServiceTermsNavigation

/** Handles the terms screen navigation (tag 0) and the emoticon screen effects. */
class SettingsEffectHandler : Function1<Any?, Any?> {
  val tag: Int
  val launcher: ExternalLinkLauncher
  val activity: SettingsActivity
  val urlProvider: UrlProvider
  val navController: NavHostController

  constructor(
    launcher: ExternalLinkLauncher,
    activity: SettingsActivity,
    urlProvider: UrlProvider,
    navController: NavHostController,
  ) {
    tag = 0
    this.launcher = launcher
    this.activity = activity
    this.urlProvider = urlProvider
    this.navController = navController
  }

  override fun invoke(action: Any?): Any? {
    when (tag) {
      0 -> {
        // Each terms URL is built at call time as getBaseUrl() followed by a fixed path, so the
        // provider is queried again on every event.
        val navigation = action as ServiceTermsNavigation
        if (navigation == ServiceTermsNavigation.Marketing) {
          launcher.openUrl(urlProvider.getBaseUrl() + "/terms/marketing", activity)
        } else if (navigation == ServiceTermsNavigation.Paid) {
          launcher.openUrl(urlProvider.getBaseUrl() + "/terms/paid", activity)
        } else if (navigation == ServiceTermsNavigation.Privacy) {
          launcher.openUrl(urlProvider.getBaseUrl() + "/terms/privacy", activity)
        } else if (navigation == ServiceTermsNavigation.Service) {
          launcher.openUrl(urlProvider.getBaseUrl() + "/terms/service", activity)
        } else {
          if (navigation != ServiceTermsNavigation.Back) {
            // An unknown ServiceTermsNavigation value throws instead of doing nothing.
            throw NoWhenBranchMatchedException()
          }
          navController.popBackStack()
        }
        return Unit
      }

      else -> {
        // Any tag other than 0 lands here, so the action must be an EmoticonEvent or the cast
        // throws.
        val event = action as EmoticonEvent
        if (event == EmoticonEvent.Open) {
          launcher.navigateBack()
        } else if (event == EmoticonEvent.Close) {
          navController.popBackStack()
        } else {
          if (event !is EmoticonEvent.Url) {
            throw NoWhenBranchMatchedException()
          }
          val url = event.url
          // A Url event with no url of its own falls back to the provider's url property.
          launcher.openUrl(url ?: urlProvider.getUrlProperty(), activity)
        }
        return Unit
      }
    }
  }

  constructor(
    launcher: ExternalLinkLauncher,
    navController: NavHostController,
    activity: SettingsActivity,
    urlProvider: UrlProvider,
  ) {
    tag = 1
    this.launcher = launcher
    this.navController = navController
    this.activity = activity
    this.urlProvider = urlProvider
  }
}
