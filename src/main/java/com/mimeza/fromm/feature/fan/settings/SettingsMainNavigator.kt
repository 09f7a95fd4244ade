package com.mimeza.fromm.feature.fan.settings

import android.app.Activity
import androidx.navigation.G_2
import androidx.navigation.t_2
import com.mimeza.fromm.feature.fan.settings.screen.main.AlarmDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.AutoPayDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.CloseDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.DisplayOptionsDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.FanProfileDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.HelpCenterDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.NoticeDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.ServiceTermsDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.SettingsMainAction
import com.mimeza.fromm.feature.fan.settings.screen.main.VersionDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.WithdrawalDestination
import com.mimeza.fromm.fan.ExternalLinkLauncher
import feature.FanProfileFeature
import url.UrlManager
import java.net.URLEncoder
import java.util.Locale

/**
 * Maps each SettingsMainAction to an in-app route, an external URL, the fan profile editor or
 * closing the activity; any unmatched action does nothing.
 */
internal class SettingsMainNavigator(
  private val navController: G_2,
  private val urlManager: UrlManager,
  private val appFeature: ExternalLinkLauncher,
  private val activity: Activity,
  private val fanProfileFeature: FanProfileFeature,
) : Function1<SettingsMainAction, Unit> {
  override fun invoke(nav: SettingsMainAction) {
    // Actions that carry data are matched by type, and the rest by equality with a single
    // instance. The Boolean goes into the route as text, e.g. "alarm?isPreviewed=true".
    if (nav is AlarmDestination) {
      t_2.n(navController, "alarm?isPreviewed=${nav.isPreviewed}")
    } else if (nav is AutoPayDestination) {
      // Store page per build environment, selected by the environment's ordinal.
      val pageUrl = when (urlManager.environment.ordinal) {
        // An ordinal above 3 throws NoWhenBranchMatchedException, so each new environment needs
        // its own branch here.
        0 -> "https://store-dev.example/auto-pay"
        1 -> "https://store-qa.example/auto-pay"
        2 -> "https://store-stage.example/auto-pay"
        3 -> "https://store.example/auto-pay"
        else -> throw NoWhenBranchMatchedException()
      }
      val encodedEmail = URLEncoder.encode(nav.email, "utf-8")
      appFeature.openUrl("$pageUrl?logout=true&email=$encodedEmail", activity)
    } else if (nav == DisplayOptionsDestination) {
      t_2.n(navController, "display-options")
    } else if (nav == NoticeDestination) {
      appFeature.openUrl("${urlManager.baseUrl}/notice", activity)
    } else if (nav == FanProfileDestination) {
      fanProfileFeature.openFanProfile(activity, editMode = true)
    } else if (nav == ServiceTermsDestination) {
      t_2.n(navController, "service-terms")
    } else if (nav == HelpCenterDestination) {
      // The default locale is read on each click. Only Korean gets the Korean help center, and
      // every other language falls back to en-us.
      val helpUrl = if (Locale.getDefault().language == "ko") {
        "https://help.example/hc/ko"
      } else {
        "https://help.example/hc/en-us"
      }
      appFeature.openUrl(helpUrl, activity)
    } else if (nav is VersionDestination) {
      val latestVersion = nav.latestVersion
      t_2.n(navController, "version?latestVersion=$latestVersion")
    } else if (nav == WithdrawalDestination) {
      t_2.n(navController, "withdrawal")
    } else if (nav == CloseDestination) {
      // Ends the hosting activity instead of moving within the nav graph.
      activity.finish()
    }
  }
}
