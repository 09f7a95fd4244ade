package app.chat

import android.content.Context
import androidx.compose.runtime.n_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.navigation.compose.o_2
import app.dispatch.ProfileNavigator
import app.navigation.chat.AppNavHost
import app.navigation.chat.MediaBoxScreens
import app.rerender.RerenderLambda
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
import h2.F_2
import h2.s_2

object ChatRoomScreens {

    /**
     * Hosts a nested navigation graph for the profile chat panel. Transitions are created once,
     * and the graph builder is rebuilt only when an input it captures changes.
     */
    fun ProfileChatPanel(

        hostChatRoomId: String,
        chatRoomId: String?,
        appFeature: ExternalLinkLauncher?,
        mediaBoxFeature: MediaBoxScreens,
        profileFeature: ProfileNavigator,
        openBrowser: (String) -> Unit,
        showDialog: (String) -> Unit,
        showSnackBar: (String) -> Unit,
        composer: androidx.compose.runtime.j,
        changed: Int,
    ) {
        val composerImpl = composer as n_2
        composerImpl.W(1673544776)
        // Each parameter owns a 3-bit slot: 4 << 3k marks it changed and 2 << 3k marks it
        // unchanged. For example, chatRoomId sits in mask 0x70, where 32 means changed and 16
        // means unchanged. Bits already set in `changed` are kept.
        val dirty = changed or
            (if (composerImpl.g(hostChatRoomId)) 4 else 2) or
            (if (composerImpl.g(chatRoomId)) 32 else 16) or
            (if (composerImpl.i(appFeature)) 256 else 128) or
            (if (composerImpl.i(mediaBoxFeature)) 2048 else 1024) or
            (if (composerImpl.i(profileFeature)) 16384 else 8192) or
            (if (composerImpl.i(openBrowser)) 131072 else 65536) or
            (if (composerImpl.i(showDialog)) 1048576 else 524288) or
            (if (composerImpl.i(showSnackBar)) 8388608 else 4194304)
        // Skip when no parameter changed since the last composition.
        if ((0x492493 and dirty) == 4793490 && composerImpl.y()) {
            // Skipping still falls through to register the restart lambda below.
            composerImpl.O()
        } else {
            val navController = o_2.i(arrayOf<F_2>(), composerImpl)
            val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
            val modifier = androidx.compose.foundation.layout.b_2.w(androidx.compose.ui.p_2.b)
            val alignment = androidx.compose.ui.d_2.a
            composerImpl.U(-137820732)
            // The transitions capture nothing, so they are created on first composition and never
            // rebuilt.
            var enterTransition = composerImpl.I()
            val empty = androidx.compose.runtime.i.a
            if (enterTransition === empty) {
                enterTransition = s_2(18)
                composerImpl.f0(enterTransition)
            }
            val enter = enterTransition as Function1<Any?, Any?>
            var exitTransition = b0.e_2.e(-137819101, composerImpl, false)
            if (exitTransition === empty) {
                exitTransition = s_2(19)
                composerImpl.f0(exitTransition)
            }
            val exit = exitTransition as Function1<Any?, Any?>
            composerImpl.p(false)
            composerImpl.U(-137802738)
            // Each test such as (dirty and 0x70) == 32 means that id or callback slot reports
            // changed. Object inputs are compared directly instead.
            val invalid = ((dirty and 0x70) == 32) or
                ((dirty and 0xe) == 4) or
                ((dirty and 0x380000) == 1048576) or
                composerImpl.i(context) or
                ((dirty and 0x1c00000) == 8388608) or
                composerImpl.i(profileFeature) or
                composerImpl.i(navController) or
                ((dirty and 0x70000) == 131072) or
                composerImpl.i(appFeature) or
                composerImpl.i(mediaBoxFeature)
            var builder = composerImpl.I()
            if (invalid || builder === empty) {
                // The builder captures every argument. Any input left out of the check above would
                // keep the graph running with stale values.
                builder = AppNavHost(hostChatRoomId, chatRoomId, showDialog, context, showSnackBar, profileFeature, navController, openBrowser, appFeature, mediaBoxFeature)
                composerImpl.f0(builder)
            }
            val navGraphBuilder = builder as Function1<Any?, Any?>
            composerImpl.p(false)
            o_2.d(navController, "chatRoom", modifier, alignment, enter, exit, null, null, navGraphBuilder, composerImpl, 1772544, 912)
        }
        // s() is null when there is nothing to restart. The lambda passes the original `changed`,
        // not `dirty`, so the next pass recomputes every parameter check.
        val scope = composerImpl.s()
        if (scope != null) {
            scope.d = RerenderLambda(hostChatRoomId, chatRoomId, appFeature, mediaBoxFeature, profileFeature, openBrowser, showDialog, showSnackBar, changed, 4)
        }
    }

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
        val navController = rememberNavController()
        val context = LocalContext.current
        val builder = remember(chatRoomId, hostChatRoomId, uploadMediaManager, showDialog, context, showSnackBar, navController, appFeature, mediaBoxFeature) {
            ChatNavGraph(hostChatRoomId, chatRoomId, uploadMediaManager, showDialog, context, showSnackBar, navController, appFeature, mediaBoxFeature)
        }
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


    /**
     * Created once when the object initialises and shared by every caller.
     */
    val noOpCallbackFirst = s_2(15)

    val noOpCallbackSecond = s_2(16)
}
