/*
 * Gives the settings screens their navigation: a NavHost is driven by one nav controller, and its
 * graph comes from FanSettingsNavGraph. The graph receives the dialog callback, the controller,
 * the URL manager, the link launcher, the activity and the profile navigator.
 */
package ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.dispatch.ProfileNavigator
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.FanSettingsNavGraph
import links.UrlManager

/** The settings screens of SettingsActivity: a NavHost over the fan settings graph, opening on "main". */
@Composable
fun SettingsRoute(
    activity: Activity,
    appFeature: ExternalLinkLauncher,
    fanProfileFeature: ProfileNavigator,
    urlManager: UrlManager,
    showDialog: (DialogState) -> Unit,
    showSnackBar: (SnackbarMessage) -> Unit,
) {
    // Remembered so the back stack survives recomposition. The graph gets this same controller so
    // its screens can navigate between themselves.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = "main",
        builder = FanSettingsNavGraph(showDialog, navController, urlManager, appFeature, activity, fanProfileFeature),
    )
}
