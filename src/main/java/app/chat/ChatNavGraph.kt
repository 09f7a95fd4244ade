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
import app.fan.nav.FanScreenContent
import app.navigation.chat.MediaBoxScreens
import app.navigation.graph.NavRouteContent
import app.navigation.graph.SettingsComposableLambda
import com.mimeza.fromm.fan.ExternalLinkLauncher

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

        val replyRoute = SettingsComposableLambda(
            channelUrl,
            userId,
            onNavigate,
            context,
            onMessage,
            host,
            appState,
        )
        builder.composable(route = "reply?messageId={messageId}&baseTime={baseTime}") { replyRoute.Content(it) }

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

        val chatRoomNameRoute = ChatRoomScreens(
            userId,
            channelUrl,
            host,
            appState,
            onNavigate,
            0,
        )
        builder.composable(route = "chatRoomName") { chatRoomNameRoute.Content(it) }

        val translationRoute = ChatRoomScreens(
            userId,
            channelUrl,
            host,
            appState,
            onNavigate,
            1,
        )
        builder.composable(route = "translation") { translationRoute.Content(it) }

        val uploadImageRoute = NavRouteContent(
            host,
            chatRoom,
            appState,
            onNavigate,
        )
        builder.composable(
            route = "uploadImage?imageUris={imageUris}",
            arguments = listOf(
                navArgument("imageUris") { type = NavType.StringType },
            ),
        ) { uploadImageRoute.Content(it) }

        val uploadVideoRoute = FanScreenContent(
            3,
            host,
            chatRoom,
        )
        builder.composable(
            route = "uploadVideo?videoUri={videoUri}",
            arguments = listOf(
                navArgument("videoUri") { type = NavType.StringType },
            ),
        ) { uploadVideoRoute.Content(it) }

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
