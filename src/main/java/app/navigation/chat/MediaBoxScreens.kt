package app.navigation.chat

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.mimeza.fromm.core.platform.media.MediaPlayerController
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab
import com.mimeza.fromm.feature.mediabox.MediaSliderScreen
import com.mimeza.fromm.fan.ExternalLinkLauncher
import mediahost.ChatHost

class MediaBoxScreens {
    @Composable
    fun showMediaBox(
        tab: MediaBoxTab,
        chatRoomId: String?,
        hostChatRoomId: String,
        activity: Activity,
        appFeature: ExternalLinkLauncher,
        onClickBack: () -> Unit,
        showDialog: (String) -> Unit,
        showSnackBar: (Boolean) -> Unit,
    ) {
        ChatHost(
            activity,
            appFeature,
            MediaPlayerController(activity),
            tab.name.lowercase(),
            chatRoomId,
            hostChatRoomId,
            onClickBack,
            showDialog,
            showSnackBar,
        )
    }

    @Composable
    fun showImageSlider(
        baseTime: Long,
        chatRoomId: String?,
        hostChatRoomId: String,
        appFeature: ExternalLinkLauncher,
        onClickClose: () -> Unit,
        onClickVideo: (String) -> Unit,
        showDialog: (String) -> Unit,
        showSnackBar: (Boolean) -> Unit,
    ) {
        // A video closes the slider before the player opens.
        val onClickViewerPicture = remember(onClickClose, onClickVideo) {
            { video: String ->
                onClickClose()
                onClickVideo(video)
            }
        }
        MediaSliderScreen(
            baseTime,
            hostChatRoomId,
            onClickClose,
            onClickViewerPicture,
            showDialog,
            showSnackBar,
        )
    }
}
