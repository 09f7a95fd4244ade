package mediahost

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation.chat.mediaBoxNavGraph
import com.mimeza.fromm.core.platform.media.MediaPlayerController
import com.mimeza.fromm.fan.ExternalLinkLauncher

/**
 * A chat room's media box: its own navigation graph (box, image slider, audio slider) that starts
 * at the box on [tabName]. The graph builder is rebuilt only when an input it captures changes.
 */
@Composable
fun ChatHost(
    activity: Activity,
    appFeature: ExternalLinkLauncher,
    mediaPlayerController: MediaPlayerController,
    tabName: String,
    chatRoomId: String?,
    hostChatRoomId: String,
    onClickBack: () -> Unit,
    showDialog: (String) -> Unit,
    showSnackBar: (Boolean) -> Unit,
) {
    val navController = rememberNavController()
    val builder = remember(tabName, appFeature, hostChatRoomId, onClickBack, navController, chatRoomId, activity, showDialog, showSnackBar, mediaPlayerController) {
        mediaBoxNavGraph(tabName, appFeature, hostChatRoomId, onClickBack, navController, chatRoomId, activity, showDialog, showSnackBar, mediaPlayerController)
    }
    NavHost(navController, "box", builder = builder)
}
