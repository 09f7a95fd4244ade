/*
 * Supplies the Compose content for two settings destinations: tag 0 shows the arti theme screen
 * and any other tag shows the version screen. Each branch remembers one NavActionHandler built
 * with the matching tag, so the handler reads the action type of its own screen. The handler is
 * rebuilt only when the launcher, activity, callback or nav controller changes.
 */
package app.navigation.graph

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.settingsui.ArtiThemeScreen
import app.settingsui.VersionScreen
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.SettingsActivity

/** Content of the arti theme screen (tag 0) and the version screen. */
class VersionComposableLambda(
  val tag: Int,
  val launcher: ExternalLinkLauncher,
  val activity: SettingsActivity,
  val navController: NavHostController,
  val callback: (Any?) -> Unit,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
  override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
    when (tag) {
      0 -> {
        composer as Composer
        composer.startReplaceGroup(506715780)
        // Each check is chained with non-short-circuit or, so the composer records every input on
        // each composition and its slots stay aligned.
        val invalidLauncher = composer.changedInstance(launcher)
        val invalidActivity = invalidLauncher or composer.changedInstance(activity)
        // The callback is a lambda and is compared with changed, while the other inputs are
        // compared by instance.
        val invalidCallback = invalidActivity or composer.changed(callback)
        val invalid = invalidCallback or composer.changedInstance(navController)
        var handler = composer.rememberedValue()
        if (invalid || handler === Composer.Empty) {
          val created = NavActionHandler(0, launcher, activity, navController, callback)
          composer.updateRememberedValue(created)
          handler = created
        }
        composer.endReplaceGroup()
        // The callback goes both into the handler, for store launches, and directly to the screen.
        ArtiThemeScreen(null, handler as (Any?) -> Unit, callback, composer, 0)
        return Unit
      }

      else -> {
        entry as NavBackStackEntry
        val bundle = entry.arguments
        // A missing arguments bundle or a missing latestVersion key yields an empty string instead
        // of null.
        val latestVersion = bundle?.getString("latestVersion") ?: ""
        composer as Composer
        composer.startReplaceGroup(506579610)
        val invalidLauncher = composer.changedInstance(launcher)
        val invalidActivity = invalidLauncher or composer.changedInstance(activity)
        val invalidCallback = invalidActivity or composer.changed(callback)
        val invalid = invalidCallback or composer.changedInstance(navController)
        var handler = composer.rememberedValue()
        if (invalid || handler === Composer.Empty) {
          // Tag 1 makes the handler read VersionNavigation actions; passing 0 here would make it
          // cast version actions to ThemeAction and throw.
          val created = NavActionHandler(1, launcher, activity, navController, callback)
          composer.updateRememberedValue(created)
          handler = created
        }
        composer.endReplaceGroup()
        VersionScreen(latestVersion, null, handler as (Any?) -> Unit, composer, 0)
        return Unit
      }
    }
  }
}
