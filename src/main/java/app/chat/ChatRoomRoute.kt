package app.chat

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import media.UploadMediaManager
import app.dispatch.ConfigStore
import app.dispatch.NavigationHandler
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.chat.component.ChatRoomEventHandler
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomScreen
import com.mimeza.fromm.feature.inappweb.component.ActionLambda

class ChatRoomRoute(
    private val channelUrl: String,
    private val userId: String,
    private val chatRoom: UploadMediaManager,
    private val onNavigate: (DialogState) -> Unit,
    private val context: Context,
    private val onMessage: (SnackbarMessage) -> Unit,
    private val host: NavHostController,
    private val appState: ExternalLinkLauncher,
) {
    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        // Values handed back by other screens through the saved state handle
        val isMessagesRestored = com.bumptech.glide.c_2.j<Boolean>(
            backStackEntry.savedStateHandle,
            "is_messages_restored",
            false,
        )

        val videoUri = com.bumptech.glide.c_2.j<String?>(
            backStackEntry.savedStateHandle,
            "videoUri",
            null,
        )

        val selectedImages = com.bumptech.glide.c_2.j<List<String>?>(
            backStackEntry.savedStateHandle,
            "imageUris",
            null,
        )

        val uiEventHandler = remember(context, onMessage) {
            ChatRoomEventHandler(1, context, onMessage)
        }

        val onMused = remember(host, appState, context) {
            NavigationHandler(host, appState, context, 13)
        }

        val onArtist = remember(appState, context) {
            ConfigStore(29, appState, context)
        }

        val onLink = remember(appState, context) {
            ActionLambda(12, appState, context)
        }

        ChatRoomScreen.content(
            channelUrl,
            userId,
            isMessagesRestored,
            videoUri,
            selectedImages,
            chatRoom,
            onNavigate,
            uiEventHandler,
            onMused,
            onArtist,
            onLink,
            null,
        )
    }
}
