package app.chat

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.dispatch.NavActionCallback
import app.dispatch.NavigationAction
import app.navigation.chat.MediaBoxScreens
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.settings.screen.alarm.CallbackWrapper
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab

class MediaBoxRoute(
    private val mediaBoxState: MediaBoxScreens,
    private val userId: String,
    private val channelUrl: String,
    private val appState: ExternalLinkLauncher,
    private val host: NavHostController,
    private val onNavigate: (String) -> Unit,
    private val onMessage: (MusicShareData) -> Unit,
    private val type: Int,
) {
    constructor(
        mediaBoxState: MediaBoxScreens,
        userId: String,
        channelUrl: String,
        host: NavHostController,
        appState: ExternalLinkLauncher,
        onNavigate: (String) -> Unit,
        onMessage: (MusicShareData) -> Unit,
    ) : this(mediaBoxState, userId, channelUrl, appState, host, onNavigate, onMessage, 0)

    constructor(
        host: NavHostController,
        mediaBoxState: MediaBoxScreens,
        userId: String,
        channelUrl: String,
        appState: ExternalLinkLauncher,
        onNavigate: (String) -> Unit,
        onMessage: (MusicShareData) -> Unit,
    ) : this(mediaBoxState, userId, channelUrl, appState, host, onNavigate, onMessage, 2)

    // Types 0 and 2 show the media box, 1 and 3 the image slider
    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        when (type) {
            0 -> {
                val mediaBoxTab = MediaBoxTab.IMAGE
                val activity = host.context as Activity
                val navigateUp = remember(host) { NavActionCallback(host, 5) }
                val onNavigateAction = remember(onNavigate) { CallbackWrapper(onNavigate, 13) }
                val onMessageAction = remember(onMessage) { CallbackWrapper(onMessage, 14) }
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
                val baseTime = backStackEntry.arguments?.getString("baseTime")?.toLongOrNull() ?: 0L
                val navigateUp = remember(host) { NavActionCallback(host, 6) }
                val navigationAction = remember(appState, host) { NavigationAction(appState, host, 3) }
                val onNavigateAction = remember(onNavigate) { CallbackWrapper(onNavigate, 15) }
                val onMessageAction = remember(onMessage) { CallbackWrapper(onMessage, 16) }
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
                    backStackEntry.arguments?.getString("tabName")?.uppercase().orEmpty()
                } catch (_: Exception) {
                    ""
                }

                val mediaBoxTab = try {
                    MediaBoxTab.valueOf(mediaBoxTabName)
                } catch (_: Exception) {
                    MediaBoxTab.IMAGE
                }
                val activity = host.context as Activity
                val navigateUp = remember(host) { NavActionCallback(host, 7) }
                val onNavigateAction = remember(onNavigate) { CallbackWrapper(onNavigate, 17) }
                val onMessageAction = remember(onMessage) { CallbackWrapper(onMessage, 18) }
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
                val baseTime = backStackEntry.arguments?.getString("baseTime")?.toLongOrNull() ?: 0L
                val navigateUp = remember(host) { NavActionCallback(host, 8) }
                val navigationAction = remember(appState, host) { NavigationAction(appState, host, 12) }
                val onNavigateAction = remember(onNavigate) { CallbackWrapper(onNavigate, 19) }
                val onMessageAction = remember(onMessage) { CallbackWrapper(onMessage, 20) }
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
}
