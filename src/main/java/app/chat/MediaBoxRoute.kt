/*
 * Shows the chat's media box or its image slider for one destination, with the variant fixed by an
 * integer type set when the holder is built. The three constructors differ only in parameter order
 * and type: the primary takes the type explicitly, one secondary form fixes 0 and the other fixes
 * 2. Content dispatches on the type and builds callbacks that pop the back stack, wrap a message
 * in a one-button dialog, and turn a download result into a snack bar. It then passes those
 * callbacks, together with the ids, to MediaBoxScreens.
 */
package app.chat

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.chat.MediaBoxScreens
import com.mimeza.fromm.common.compose.components.dialog.CustomContent
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab
import ui.text.PlainText
import ui.text.ResourceText

class MediaBoxRoute(
    private val mediaBoxState: MediaBoxScreens,
    private val userId: String?,
    private val channelUrl: String,
    private val appState: ExternalLinkLauncher,
    private val host: NavHostController,
    private val onNavigate: (DialogState) -> Unit,
    private val onMessage: (SnackbarMessage) -> Unit,
    private val type: Int,
) {
    /**
     * Selected when host comes before appState; fixes type 0, the media box opened on its image
     * tab.
     */
    constructor(
        mediaBoxState: MediaBoxScreens,
        userId: String?,
        channelUrl: String,
        host: NavHostController,
        appState: ExternalLinkLauncher,
        onNavigate: (DialogState) -> Unit,
        onMessage: (SnackbarMessage) -> Unit,
    ) : this(mediaBoxState, userId, channelUrl, appState, host, onNavigate, onMessage, 0)

    /**
     * Selected when host is the first argument; fixes type 2, which takes the opening tab from the
     * route's tabName argument.
     */
    constructor(
        host: NavHostController,
        mediaBoxState: MediaBoxScreens,
        userId: String?,
        channelUrl: String,
        appState: ExternalLinkLauncher,
        onNavigate: (DialogState) -> Unit,
        onMessage: (SnackbarMessage) -> Unit,
    ) : this(mediaBoxState, userId, channelUrl, appState, host, onNavigate, onMessage, 2)

    // Types 0 and 2 show the media box, 1 and 3 the image slider
    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        when (type) {
            0 -> {
                val mediaBoxTab = MediaBoxTab.IMAGE
                // A hard cast: the NavHostController's context must be an Activity, or composing
                // this branch throws a ClassCastException.
                val activity = host.context as Activity
                // The trailing Unit makes this a () -> Unit although popBackStack returns a
                // Boolean; remember keyed on host keeps one instance across recompositions, so
                // MediaBoxScreens gets a stable callback.
                val navigateUp = remember(host) { { host.popBackStack(); Unit } }
                val onNavigateAction = remember(onNavigate) { { message: String -> onNavigate(messageDialog(message)) } }
                val onMessageAction = remember(onMessage) { { saved: Boolean -> onMessage(downloadMessage(host, saved)) } }
                mediaBoxState.showMediaBox(
                    mediaBoxTab,
                    userId,
                    channelUrl,
                    activity,
                    appState,
                    navigateUp,
                    onNavigateAction,
                    onMessageAction,
                )
            }
            1 -> {
                // A missing or non-numeric baseTime becomes 0L, so "1700000000000" is passed on as
                // that Long and "abc" as 0.
                val baseTime = backStackEntry.arguments?.getString("baseTime")?.toLongOrNull() ?: 0L
                val navigateUp = remember(host) { { host.popBackStack(); Unit } }
                // Unlike the media box branches, a context that is not an Activity is passed on as
                // null instead of failing.
                val navigationAction = remember(appState, host) { { url: String -> appState.openSignedVideo(url, host.context as? Activity) } }
                val onNavigateAction = remember(onNavigate) { { message: String -> onNavigate(messageDialog(message)) } }
                val onMessageAction = remember(onMessage) { { saved: Boolean -> onMessage(downloadMessage(host, saved)) } }
                mediaBoxState.showImageSlider(
                    baseTime,
                    userId,
                    channelUrl,
                    appState,
                    navigateUp,
                    navigationAction,
                    onNavigateAction,
                    onMessageAction,
                )
            }
            2 -> {
                val mediaBoxTabName = try {
                    // A tabName of "video" becomes "VIDEO", and a missing argument becomes the
                    // empty string.
                    backStackEntry.arguments?.getString("tabName")?.uppercase().orEmpty()
                } catch (_: Exception) {
                    ""
                }

                val mediaBoxTab = try {
                    // valueOf accepts only an exact constant name and throws for anything else,
                    // the empty string included, so an unknown or missing tab opens IMAGE.
                    MediaBoxTab.valueOf(mediaBoxTabName)
                } catch (_: Exception) {
                    MediaBoxTab.IMAGE
                }
                val activity = host.context as Activity
                val navigateUp = remember(host) { { host.popBackStack(); Unit } }
                val onNavigateAction = remember(onNavigate) { { message: String -> onNavigate(messageDialog(message)) } }
                val onMessageAction = remember(onMessage) { { saved: Boolean -> onMessage(downloadMessage(host, saved)) } }
                mediaBoxState.showMediaBox(
                    mediaBoxTab,
                    userId,
                    channelUrl,
                    activity,
                    appState,
                    navigateUp,
                    onNavigateAction,
                    onMessageAction,
                )
            }
            else -> {
                // Every type other than 0, 1 and 2, including 3, lands here and behaves exactly
                // like type 1.
                val baseTime = backStackEntry.arguments?.getString("baseTime")?.toLongOrNull() ?: 0L
                val navigateUp = remember(host) { { host.popBackStack(); Unit } }
                val navigationAction = remember(appState, host) { { url: String -> appState.openSignedVideo(url, host.context as? Activity) } }
                val onNavigateAction = remember(onNavigate) { { message: String -> onNavigate(messageDialog(message)) } }
                val onMessageAction = remember(onMessage) { { saved: Boolean -> onMessage(downloadMessage(host, saved)) } }
                mediaBoxState.showImageSlider(
                    baseTime,
                    userId,
                    channelUrl,
                    appState,
                    navigateUp,
                    navigationAction,
                    onNavigateAction,
                    onMessageAction,
                )
            }
        }
    }

    /** A one-button dialog with the screen's message. */
    private fun messageDialog(message: String): DialogState =
        CustomContent(body = PlainText(message), confirmText = ResourceText(android.R.string.ok))

    /** The snack bar after a download: saved or failed. */
    private fun downloadMessage(host: NavHostController, saved: Boolean) = SnackbarMessage(
        host.context.getString(if (saved) R.string.msg_download_complete else R.string.msg_download_failed)
    )
}
