/*
 * Builds the chat navigation graph; because an instance is a function over NavGraphBuilder, it can
 * be passed to a NavHost as its builder, and each call registers nine routes. The captured ids and
 * callbacks are handed to the screens and route holders it creates, and all of them navigate
 * through the one NavHostController. The upload screens send their results back by writing to the
 * previous back stack entry's saved state handle and then popping, and the chat room reads them
 * under the same keys.
 */
package app.chat

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import media.UploadMediaManager
import app.navigation.chat.ChangeChatRoomNameRoute
import app.navigation.chat.ChangeTranslationRoute
import app.navigation.chat.MediaBoxScreens
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyScreen
import com.mimeza.fromm.feature.chat.screen.arti.uploadimage.UploadImageScreen
import video.VideoScreen
import java.util.Date

class ChatNavGraph(
    private val channelUrl: String,
    private val userId: String,
    private val chatRoom: UploadMediaManager,
    private val onNavigate: (DialogState) -> Unit,
    private val context: Context,
    private val onMessage: (SnackbarMessage) -> Unit,
    private val host: NavHostController,
    private val appState: ExternalLinkLauncher,
    private val mediaBoxState: MediaBoxScreens,
) : (NavGraphBuilder) -> Unit {
    /**
     * Route holders are created once per invoke, outside the composable lambdas, so recomposing a
     * destination reuses the same holder.
     */
    override fun invoke(builder: NavGraphBuilder) {
        val chatRoomRoute = ChatRoomRoute(
            channelUrl,
            userId,
            chatRoom,
            onNavigate,
            context,
            onMessage,
            host,
            appState,
        )
        builder.composable(route = "chatRoom") { chatRoomRoute.Content(it) }

        // A missing or non-numeric baseTime is the current time.
        builder.composable(route = "reply?messageId={messageId}&baseTime={baseTime}") { entry ->
            val baseTime = entry.arguments?.getString("baseTime")?.toLongOrNull()?.let(::Date) ?: Date()
            // messageId is passed on as read and is null when the route omits it; a baseTime of
            // "1700000000000" becomes the Date that many milliseconds after the epoch.
            ReplyScreen(channelUrl, userId, entry.arguments?.getString("messageId"), baseTime, showDialog = onNavigate, onBack = { host.popBackStack() })
        }

        val mainRoute = ChatNavRoute(
            channelUrl,
            userId,
            onNavigate,
            onMessage,
            host,
            appState,
            0,
        )
        builder.composable(route = "main") { mainRoute.Content(it) }

        builder.composable(route = "chatRoomName") { ChangeChatRoomNameRoute(userId, channelUrl, host, appState, onNavigate) }

        builder.composable(route = "translation") { ChangeTranslationRoute(userId, channelUrl, host, appState, onNavigate) }

        // The picked images (comma-separated) go back to the chat room, which uploads them.
        builder.composable(
            route = "uploadImage?imageUris={imageUris}",
            arguments = listOf(
                navArgument("imageUris") { type = NavType.StringType },
            ),
        ) { entry ->
            val imageUris = entry.arguments?.getString("imageUris").orEmpty().split(",").filter { it.isNotEmpty() }
            // For "a,,b" the list is [a, b], and a missing argument gives an empty list; the
            // result must be written before popBackStack, because afterwards
            // previousBackStackEntry no longer points at the chat room.
            UploadImageScreen(imageUris, { uris ->
                host.previousBackStackEntry?.savedStateHandle?.set("imageUris", uris)
                host.popBackStack()
            }, { host.popBackStack() })
        }

        // The picked video goes back to the chat room, which uploads it.
        builder.composable(
            route = "uploadVideo?videoUri={videoUri}",
            arguments = listOf(
                navArgument("videoUri") { type = NavType.StringType },
            ),
        ) { entry ->
            val videoUri = entry.arguments?.getString("videoUri").orEmpty()
            VideoScreen(videoUri, null, { host.popBackStack() }) {
                // Only the URI this route received goes back, under the "videoUri" key the chat
                // room collects; the other callback pops without writing anything.
                host.previousBackStackEntry?.savedStateHandle?.set("videoUri", videoUri)
                host.popBackStack()
            }
        }

        // Host comes before appState here, so this matches the secondary constructor that fixes
        // type 0: the media box on its image tab.
        val mediaBoxRoute = MediaBoxRoute(
            mediaBoxState,
            userId,
            channelUrl,
            host,
            appState,
            onNavigate,
            onMessage,
        )
        builder.composable(
            route = "mediaBox",
            enterTransition = ChatNavTransitions.enterTransition,
            exitTransition = ChatNavTransitions.exitTransition,
        ) { mediaBoxRoute.Content(it) }

        // With appState before host and an explicit 1, this calls the primary constructor, so the
        // holder shows the image slider and reads this route's baseTime.
        val imageSliderRoute = MediaBoxRoute(
            mediaBoxState,
            userId,
            channelUrl,
            appState,
            host,
            onNavigate,
            onMessage,
            1,
        )
        builder.composable(route = "imageSlider?baseTime={baseTime}") { imageSliderRoute.Content(it) }
    }
}
