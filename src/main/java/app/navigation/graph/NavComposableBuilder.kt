/*
 * Picks one screen composable per caseId and hands it an event callback bound to the same
 * controller, so that screen's events reach the matching branch of NavEventHandler (or
 * NavActionCallback for case 4). Cases 2 and 3 first read their route arguments from the entry.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.bumptech.glide.c_2
import app.dispatch.NavActionCallback
import display.DisplayOptionsScreens
import fontsize.FontSizeScreens
import h2.y_2
import intro.IntroScreens
import settings.SettingsScreens

/** Renders the screen selected by [caseId], wiring its events to the navigation controller. */
class NavComposableBuilder(
    private val navController: y_2,
    private val caseId: Int
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: h2.i) {
        // Any caseId outside 0 to 4 falls to the intro screen, whose handler is built with case
        // 11, which NavEventHandler treats through its else branch.
        when (caseId) {
            // remember keyed on navController keeps one handler across recompositions and builds a
            // new one only when the controller changes.
            0 -> DisplayOptionsScreens.DisplayOptionsScreen(
                null, remember(navController) { NavEventHandler(navController, 0) }
            )

            1 -> c_2.h(
                null, remember(navController) { NavEventHandler(navController, 1) }
            )

            2 -> {
                // A missing arguments bundle or a missing key yields an empty font string, never
                // null.
                val font = entry.C.a()?.getString("font") ?: ""
                FontSizeScreens.FontSizeScreen(
                    font, null, remember(navController) { NavEventHandler(navController, 2) }
                )
            }

            3 -> {
                val isPreviewed = entry.C.a()?.getBoolean("isPreviewed") ?: false
                SettingsScreens.AlarmSettingsScreen(
                    isPreviewed, null, remember(navController) { NavEventHandler(navController, 3) }
                )
            }

            4 -> SettingsScreens.ClosableScreen(
                null, remember(navController) { NavActionCallback(navController, 2) }
            )

            else -> IntroScreens.IntroScreen(
                remember(navController) { NavEventHandler(navController, 11) }, null
            )
        }
    }
}
