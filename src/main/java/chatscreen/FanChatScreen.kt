/*
 * Gives the fan chat its own navigation. A nav controller is remembered for this screen, and a
 * graph is built from the two room ids and the callbacks. Both go to a full-size NavHost whose
 * screens switch with no enter or exit animation.
 */
package chatscreen

import android.content.Intent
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
import app.dispatch.ProfileNavigator
import app.navigation.chat.MediaBoxScreens
import app.navigation.chat.chatRoomNavGraph
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.fan.ExternalLinkLauncher

/**
 * The fan chat screen: a nested navigation graph (the chat room graph) that starts at the chat
 * room. The graph builder is rebuilt only when an input it captures changes.
 */
@Composable
fun FanChatScreen(
    hostChatRoomId: String,
    chatRoomId: String?,
    appFeature: ExternalLinkLauncher,
    mediaBoxFeature: MediaBoxScreens,
    profileFeature: ProfileNavigator,
    openBrowser: (Intent) -> Unit,
    showDialog: (DialogState) -> Unit,
    showSnackBar: (SnackbarMessage) -> Unit,
) {
    val navController = rememberNavController()
    val context = LocalContext.current
    // The keys are exactly the ten values passed to chatRoomNavGraph. Leaving one out would keep a
    // graph that still holds the old room id or an old callback after it changes.
    val builder = remember(chatRoomId, hostChatRoomId, showDialog, context, showSnackBar, profileFeature, navController, openBrowser, appFeature, mediaBoxFeature) {
        chatRoomNavGraph(hostChatRoomId, chatRoomId, showDialog, context, showSnackBar, profileFeature, navController, openBrowser, appFeature, mediaBoxFeature)
    }
    // The start route "chatRoom" must be a destination that the built graph declares.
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
