/*
 * Turns screen actions into navigation. Tag 0 reads ThemeAction values from the arti theme screen,
 * and every other tag reads VersionNavigation values from the version screen. Each action opens a
 * web link, opens the store with the given callback wrapped in a CallbackAdapter, or pops the back
 * stack. It returns Unit unless the action does not match its branch.
 */
package app.navigation.graph

import androidx.navigation.NavHostController
import app.callbacks.CallbackAdapter
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.SettingsActivity
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.GoBack
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.GoToWeb
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.OpenStore
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.ThemeAction
import com.mimeza.fromm.feature.fan.settings.screen.version.VersionNavigation

/** Handles navigation requests of the arti theme screen (tag 0) and the version screen. */
class NavActionHandler(
  val tag: Int,
  val launcher: ExternalLinkLauncher,
  val activity: SettingsActivity,
  val navController: NavHostController,
  val callback: (Any?) -> Unit,
) : Function1<Any?, Any?> {
  override fun invoke(action: Any?): Any? {
    when (tag) {
      0 -> {
        // The cast throws ClassCastException when tag 0 is given an action of another type.
        val themeAction = action as ThemeAction
        // GoToWeb is matched by type because it carries a url, while OpenStore and GoBack are
        // compared by equality.
        if (themeAction is GoToWeb) {
          launcher.openUrl(themeAction.url, activity)
        } else if (themeAction == OpenStore) {
          launcher.openStore(activity, CallbackAdapter(callback, 3))
        } else {
          if (themeAction != GoBack) {
            // Keeps the match exhaustive, so a ThemeAction outside the three known cases fails
            // here rather than being ignored.
            throw NoWhenBranchMatchedException()
          }
          navController.popBackStack()
        }
        return Unit
      }

      else -> {
        // Any tag other than 0 lands here, so the action must be a VersionNavigation or the cast
        // throws.
        val navigation = action as VersionNavigation
        if (navigation == VersionNavigation.Open) {
          val adapter = CallbackAdapter(callback, 4)
          launcher.openStore(activity, adapter)
        } else {
          if (navigation != VersionNavigation.Close) {
            throw NoWhenBranchMatchedException()
          }
          navController.popBackStack()
        }
        return Unit
      }
    }
  }
}
