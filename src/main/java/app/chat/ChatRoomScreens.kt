/*
 * Hosts the artist chat's nested navigation: a remembered nav controller and a remembered graph
 * builder drive a NavHost that fills the screen, opens at the chatRoom route and switches
 * destinations with no enter or exit animation.
 */
package app.chat

import app.navigation.chat.MediaBoxScreens
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import media.UploadMediaManager
import com.mimeza.fromm.fan.ExternalLinkLauncher

object ChatRoomScreens {


    /**
     * The artist chat screen: a nested navigation graph (ChatNavGraph: chat room, reply, settings,
     * upload, media box) that starts at the chat room. The graph builder is rebuilt only when an
     * input it captures changes.
     */
    @Composable
    fun UploadMediaPanel(
        uploadMediaManager: UploadMediaManager,
        hostChatRoomId: String,
        chatRoomId: String,
        appFeature: ExternalLinkLauncher,
        mediaBoxFeature: MediaBoxScreens,
        showDialog: (DialogState) -> Unit,
        showSnackBar: (SnackbarMessage) -> Unit,
    ) {
        // Kept across recompositions; this one controller goes both to the graph builder and to
        // NavHost, so they share a back stack.
        val navController = rememberNavController()
        // Read outside the remember block because composition locals can only be read from
        // composable code.
        val context = LocalContext.current
        val builder = remember(chatRoomId, hostChatRoomId, uploadMediaManager, showDialog, context, showSnackBar, navController, appFeature, mediaBoxFeature) {
            ChatNavGraph(hostChatRoomId, chatRoomId, uploadMediaManager, showDialog, context, showSnackBar, navController, appFeature, mediaBoxFeature)
        }
        // The start route "chatRoom" has to be one the builder registers, or NavHost cannot find
        // its start destination.
        NavHost(
            navController,
            "chatRoom",
            Modifier.fillMaxSize(),
            Alignment.TopStart,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            builder = builder,
        )
    }

}
