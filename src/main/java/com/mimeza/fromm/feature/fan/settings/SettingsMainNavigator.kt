/*
 * Maps each settings main action to one effect. In-app routes go through the NavController, web
 * pages open through the external link launcher with the host activity, the profile opens in edit
 * mode, and the close action finishes the activity. Action types that carry data are matched with
 * `is`, and their fields are read into the route or URL. Data-less objects are compared with ==.
 * An action matching no branch does nothing.
 */
package com.mimeza.fromm.feature.fan.settings

import android.app.Activity
import androidx.navigation.NavController
import app.dispatch.ProfileNavigator
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.screen.main.AlarmDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.AutoPayDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.CloseDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.DisplayOptionsDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.FanProfileDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.GlobalSettingDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.MyEmoticonDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.HelpCenterDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.NoticeDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.ServiceTermsDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.SettingsMainAction
import com.mimeza.fromm.feature.fan.settings.screen.main.VersionDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.WithdrawalDestination
import links.UrlManager
import java.net.URLEncoder
import java.util.Locale

internal class SettingsMainNavigator(
  private val navController: NavController,
  private val urlManager: UrlManager,
  private val appFeature: ExternalLinkLauncher,
  private val activity: Activity,
  private val fanProfileFeature: ProfileNavigator,
) : Function1<SettingsMainAction, Unit> {
  override fun invoke(nav: SettingsMainAction) {
    if (nav is AlarmDestination) {
      // The flag is appended as a query argument; for example, isPreviewed true gives the route
      // alarm?isPreviewed=true.
      navController.navigate("alarm?isPreviewed=${nav.isPreviewed}")
    } else if (nav is AutoPayDestination) {
      // The store page of the one environment this build talks to.
      val pageUrl = "${urlManager.getStoreUrl()}/auto-pay"
      val encodedEmail = URLEncoder.encode(nav.email, "utf-8")
      appFeature.openUrl("$pageUrl?logout=true&email=$encodedEmail", activity)
    } else if (nav == DisplayOptionsDestination) {
      navController.navigate("display-options")
    } else if (nav is GlobalSettingDestination) {
      navController.navigate("global-setting?isChinaEnabled=${nav.isChinaEnabled}")
    } else if (nav == MyEmoticonDestination) {
      navController.navigate("my-emoticon")
    } else if (nav == NoticeDestination) {
      appFeature.openUrl("${urlManager.baseUrl()}/notice", activity)
    } else if (nav == FanProfileDestination) {
      fanProfileFeature.openMyProfile(activity, editMode = true)
    } else if (nav == ServiceTermsDestination) {
      navController.navigate("service-terms")
    } else if (nav == HelpCenterDestination) {
      // The choice rests only on the default locale's language. Any region with language ko, such
      // as ko-KR, gets the Korean page, and every other language gets the English one.
      val helpUrl = if (Locale.getDefault().language == "ko") {
        "https://help.example/hc/ko"
      } else {
        "https://help.example/hc/en-us"
      }
      appFeature.openUrl(helpUrl, activity)
    } else if (nav is VersionDestination) {
      val latestVersion = nav.latestVersion
      // The value is placed into the route as given; for example, latestVersion 2.3.1 yields
      // version?latestVersion=2.3.1.
      navController.navigate("version?latestVersion=$latestVersion")
    } else if (nav == WithdrawalDestination) {
      navController.navigate("withdrawal")
    } else if (nav == CloseDestination) {
      // Finishing the activity leaves the whole host rather than popping one screen off the back
      // stack.
      activity.finish()
    }
  }
}
