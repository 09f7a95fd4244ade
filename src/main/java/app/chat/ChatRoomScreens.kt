package app.chat

import android.content.Context
import androidx.compose.runtime.n_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.navigation.compose.o_2
import app.dispatch.ProfileNavigator
import app.navigation.chat.AppNavHost
import app.navigation.chat.MediaBoxScreens
import app.recompose.RecomposeLambda
import app.rerender.RerenderLambda
import app.tracking.event.MediaState
import com.mimeza.fromm.fan.ExternalLinkLauncher
import h2.F_2
import h2.s_2

object ChatRoomScreens {


    /**
     * Same structure as ProfileChatPanel, but uploadMediaManager takes the first slot and
     * ChatNavGraph builds the graph.
     */
    fun UploadMediaPanel(

        uploadMediaManager: MediaState,
        hostChatRoomId: String,
        chatRoomId: String?,
        appFeature: ExternalLinkLauncher,
        mediaBoxFeature: MediaBoxScreens,
        showDialog: (String) -> Unit,
        showSnackBar: (String) -> Unit,
        composer: androidx.compose.runtime.j,
        changed: Int,
    ) {
        val composerImpl = composer as n_2
        composerImpl.W(-170366438)
        // This panel has seven parameters, so the skip test uses mask 0x92493 against 0x92492
        // (599186), one slot fewer than ProfileChatPanel.
        val dirty = changed or
            (if (composerImpl.i(uploadMediaManager)) 4 else 2) or
            (if (composerImpl.g(hostChatRoomId)) 32 else 16) or
            (if (composerImpl.g(chatRoomId)) 256 else 128) or
            (if (composerImpl.i(appFeature)) 2048 else 1024) or
            (if (composerImpl.i(mediaBoxFeature)) 16384 else 8192) or
            (if (composerImpl.i(showDialog)) 131072 else 65536) or
            (if (composerImpl.i(showSnackBar)) 1048576 else 524288)
        // Skip when no parameter changed since the last composition.
        if ((0x92493 and dirty) == 599186 && composerImpl.y()) {
            composerImpl.O()
        } else {
            val navController = o_2.i(arrayOf<F_2>(), composerImpl)
            val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
            val modifier = androidx.compose.foundation.layout.b_2.w(androidx.compose.ui.p_2.b)
            val alignment = androidx.compose.ui.d_2.a
            composerImpl.U(-426356779)
            var enterTransition = composerImpl.I()
            val empty = androidx.compose.runtime.i.a
            if (enterTransition === empty) {
                enterTransition = s_2(13)
                composerImpl.f0(enterTransition)
            }
            val enter = enterTransition as Function1<Any?, Any?>
            var exitTransition = b0.e_2.e(-426355148, composerImpl, false)
            if (exitTransition === empty) {
                exitTransition = s_2(14)
                composerImpl.f0(exitTransition)
            }
            val exit = exitTransition as Function1<Any?, Any?>
            composerImpl.p(false)
            composerImpl.U(-426336001)
            // (dirty and 0x380) == 256 flags a changed chatRoomId, and (dirty and 0x70) == 32
            // flags a changed hostChatRoomId.
            val invalid = ((dirty and 0x380) == 256) or
                ((dirty and 0x70) == 32) or
                composerImpl.i(uploadMediaManager) or
                ((dirty and 0x70000) == 131072) or
                composerImpl.i(context) or
                ((dirty and 0x380000) == 1048576) or
                composerImpl.i(navController) or
                composerImpl.i(appFeature) or
                composerImpl.i(mediaBoxFeature)
            var builder = composerImpl.I()
            if (invalid || builder === empty) {
                builder = ChatNavGraph(hostChatRoomId, chatRoomId, uploadMediaManager, showDialog, context, showSnackBar, navController, appFeature, mediaBoxFeature)
                composerImpl.f0(builder)
            }
            val navGraphBuilder = builder as Function1<Any?, Any?>
            composerImpl.p(false)
            o_2.d(navController, "chatRoom", modifier, alignment, enter, exit, null, null, navGraphBuilder, composerImpl, 1772544, 912)
        }
        val scope = composerImpl.s()
        if (scope != null) {
            scope.d = RecomposeLambda(uploadMediaManager, hostChatRoomId, chatRoomId, appFeature, mediaBoxFeature, showDialog, showSnackBar, changed, 6)
        }
    }


    /**
     * Created once when the object initialises and shared by every caller.
     */
    val noOpCallbackFirst = s_2(15)

    val noOpCallbackSecond = s_2(16)
}
