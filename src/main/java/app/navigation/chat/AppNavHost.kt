/*
 * Builds two navigation graph fragments as NavGraphBuilder lambdas that a host applies inside its
 * NavHost. Each registers composable destinations under fixed route strings and, when a
 * destination is shown, passes the captured chat room ids, callbacks and NavHostController into
 * that screen's route composable. The media box graph takes plain String and Boolean callbacks
 * while the chat room graph takes DialogState and SnackbarMessage ones, so the two cannot share
 * callbacks. Routes with a query part, such as imageSlider?baseTime={baseTime}, declare an
 * argument named in braces that navigation calls must fill in under the same name.
 */
package app.navigation.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.compose.composable
import app.chat.ChatMessagesRoute
import app.chat.ChatNavRoute
import app.chat.MediaBoxRoute
import app.dispatch.ProfileNavigator
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.core.platform.media.MediaPlayerController
import com.mimeza.fromm.fan.ExternalLinkLauncher
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/** メディアボックス画面系ナビゲーション */
internal fun mediaBoxNavGraph(
    tabName: String,
    appFeature: ExternalLinkLauncher,
    hostChatRoomId: String,
    onClickBack: () -> Unit,
    feature: NavHostController,
    chatRoomId: String?,
    activity: Activity,
    showDialog: (String) -> Unit,
    showSnackBar: (Boolean) -> Unit,
    mediaPlayerController: MediaPlayerController,
): NavGraphBuilder.() -> Unit = {

    composable("box") {
        // The box tab screen gets the tab name fixed when the graph was built, not a route
        // argument.
        MediaBoxTabRoute(
            tabName,
            appFeature,
            hostChatRoomId,
            onClickBack,
            feature,
        )
    }

    composable(
        "image-slider?baseTime={baseTime}",
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
    ) {
        // Fades in and out instead of using the host's default transition; the baseTime query
        // argument is declared in the route but not handed to the screen here.
        MediaImageSliderRoute(
            chatRoomId,
            hostChatRoomId,
            feature,
            appFeature,
            activity,
            showDialog,
            showSnackBar,
        )
    }

    composable(
        "audio-slider?baseTime={baseTime}",
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
    ) {
        // Receives the one MediaPlayerController passed into mediaBoxNavGraph rather than one
        // created for this destination.
        AudioSliderRoute(
            chatRoomId,
            hostChatRoomId,
            mediaPlayerController,
            feature,
            showDialog,
            showSnackBar,
        )
    }
}

/** トーク画面系ナビゲーション */
internal fun chatRoomNavGraph(
    hostChatRoomId: String,
    chatRoomId: String?,
    showDialog: (DialogState) -> Unit,
    application: Context,
    showSnackBar: (SnackbarMessage) -> Unit,
    navigator: ProfileNavigator,
    feature: NavHostController,
    openBrowser: (Intent) -> Unit,
    appFeature: ExternalLinkLauncher,
    mediaBoxScreens: MediaBoxScreens,
): NavGraphBuilder.() -> Unit = {

    composable("chatRoom") {
        // Only this destination and the media box receive the back stack entry, passed last as it.
        ChatMessagesRoute(
            hostChatRoomId,
            chatRoomId,
            showDialog,
            application,
            showSnackBar,
            navigator,
            feature,
            openBrowser,
            appFeature,
            it,
        )
    }

    composable("main") {
        ChatNavRoute(
            chatRoomId,
            hostChatRoomId,
            showDialog,
            showSnackBar,
            feature,
            appFeature,
        )
    }

    composable("nickname") {
        ChangeNicknameRoute(
            chatRoomId,
            hostChatRoomId,
            showDialog,
            feature,
            appFeature,
        )
    }

    composable("chatRoomName") {
        ChangeChatRoomNameRoute(
            chatRoomId,
            hostChatRoomId,
            feature,
            appFeature,
            showDialog,
        )
    }

    composable("background") {
        ChangeBackgroundRoute(
            hostChatRoomId,
            feature,
            showDialog,
            showSnackBar,
        )
    }

    composable("translation") {
        ChangeTranslationRoute(
            chatRoomId,
            hostChatRoomId,
            feature,
            appFeature,
            showDialog,
        )
    }

    composable(
        "mediaBox?tabName={tabName}",
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
    ) {
        // A new MediaBoxRoute is constructed whenever this destination composes, and its Content
        // receives the back stack entry, which carries the tabName argument.
        MediaBoxRoute(
            feature,
            mediaBoxScreens,
            chatRoomId,
            hostChatRoomId,
            appFeature,
            showDialog,
            showSnackBar,
        ).Content(it)
    }

    composable("imageSlider?baseTime={baseTime}") {
        // Unlike the other slider routes this one sets no transitions, so the NavHost defaults
        // apply.
        ImageSliderRoute(
            mediaBoxScreens,
            chatRoomId,
            hostChatRoomId,
            appFeature,
            feature,
            showDialog,
            showSnackBar,
        )
    }

    composable(
        "emoticonDetail?packId={packId}",
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
    ) {
        // Gets openBrowser in addition to appFeature, like the chatRoom destination.
        EmoticonDetailRoute(
            hostChatRoomId,
            showDialog,
            showSnackBar,
            appFeature,
            feature,
            openBrowser,
        )
    }
}
