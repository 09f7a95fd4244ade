package app.navigation.chat

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.chat.MediaBoxRoute
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.core.platform.media.MediaPlayerController
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.mediabox.MediaAudioSliderScreen
import com.mimeza.fromm.feature.mediabox.MediaBoxTabScreen
import com.mimeza.fromm.feature.mediabox.MediaSliderScreen

/** The "baseTime" argument of the destination on top (0 when absent). */
private fun NavHostController.baseTime(): Long =
    currentBackStackEntry?.arguments?.getString("baseTime")?.toLongOrNull() ?: 0L

/** mediaBoxNavGraph "box": the media box on [tabName]; an item opens its slider in this graph. */
@Composable
internal fun MediaBoxTabRoute(
    tabName: String,
    appFeature: ExternalLinkLauncher,
    hostChatRoomId: String,
    onClickBack: () -> Unit,
    navController: NavHostController,
) {
    MediaBoxTabScreen(
        tabName,
        hostChatRoomId,
        onClickBack,
        onOpenImage = { navController.navigate("image-slider?baseTime=$it") },
        onOpenAudio = { navController.navigate("audio-slider?baseTime=$it") },
    )
}

/** mediaBoxNavGraph "image-slider": images and videos from the one the box opened; a video plays in the player. */
@Composable
internal fun MediaImageSliderRoute(
    chatRoomId: String?,
    hostChatRoomId: String,
    navController: NavHostController,
    appFeature: ExternalLinkLauncher,
    activity: Activity,
    showDialog: (String) -> Unit,
    showSnackBar: (Boolean) -> Unit,
) {
    val baseTime = remember(navController) { navController.baseTime() }
    MediaSliderScreen(
        baseTime,
        hostChatRoomId,
        onClickClose = { navController.popBackStack() },
        onClickVideo = { appFeature.openSignedVideo(it, activity) },
        showDialog = showDialog,
        showSnackBar = showSnackBar,
    )
}

/** mediaBoxNavGraph "audio-slider": voice messages from the one the box opened. */
@Composable
internal fun AudioSliderRoute(
    chatRoomId: String?,
    hostChatRoomId: String,
    mediaPlayerController: MediaPlayerController,
    navController: NavHostController,
    showDialog: (String) -> Unit,
    showSnackBar: (Boolean) -> Unit,
) {
    val baseTime = remember(navController) { navController.baseTime() }
    MediaAudioSliderScreen(
        baseTime,
        hostChatRoomId,
        mediaPlayerController,
        onClickClose = { navController.popBackStack() },
        showDialog = showDialog,
        showSnackBar = showSnackBar,
    )
}

/** chatRoomNavGraph "imageSlider": the image slider over [mediaBoxScreens], as the artist graph shows it. */
@Composable
internal fun ImageSliderRoute(
    mediaBoxScreens: MediaBoxScreens,
    chatRoomId: String?,
    hostChatRoomId: String,
    appFeature: ExternalLinkLauncher,
    navController: NavHostController,
    showDialog: (DialogState) -> Unit,
    showSnackBar: (SnackbarMessage) -> Unit,
) {
    val entry = navController.currentBackStackEntry ?: return
    val route = remember(mediaBoxScreens, chatRoomId, hostChatRoomId, appFeature, navController, showDialog, showSnackBar) {
        MediaBoxRoute(mediaBoxScreens, chatRoomId, hostChatRoomId, appFeature, navController, showDialog, showSnackBar, 1)
    }
    route.Content(entry)
}
