/*
 * Hilt activity that shows the chat room's media upload panel. Content creates one
 * UploadMediaManager per composition from two weak activity references and passes it to
 * ChatRoomScreens.UploadMediaPanel. It also passes both room ids, the injected link and media-box
 * features, and callbacks that forward to the dialog controller and snackbar host. Finishing the
 * activity plays a dedicated close animation.
 */
package com.mimeza.fromm.feature.chat

import injection.ActivityInjector
import activity.ActivityRef
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import base.BaseActivity
import app.chat.ChatRoomScreens
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.fan.ExternalLinkLauncher
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.navigation.chat.MediaBoxScreens
import media.UploadMediaManager
import callbacks.PermissionRequester

@AndroidEntryPoint
class ArtiChatActivity : BaseActivity() {
    init {
        // The members are injected as soon as a context is available, before onCreate runs.
        addOnContextAvailableListener {
            (generatedComponent() as ActivityInjector).injectArtiChatActivity(this)
        }
    }


    /**
     * Holds the activity only through a WeakReference. The PermissionRequester below wraps a
     * second, separate ActivityRef rather than reusing this one.
     */
    private val activityWeakRef = ActivityRef(WeakReference(this))
    private val viewModelWeakRef = PermissionRequester(ActivityRef(WeakReference(this)))

    /**
     * This is lazy so the intent is read on first access rather than during construction. A
     * missing data string becomes an empty id.
     */
    private val chatRoomId: String by lazy { intent.dataString.orEmpty() }

    /**
     * This is lateinit, so reading it before the injection listener has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appFeature: ExternalLinkLauncher

    @Inject
    lateinit var mediaBoxFeature: MediaBoxScreens

    @Composable
    override fun Content(dialogController: DialogController, snackBarHostState: SnackBarHostState) {
        // This is read again on every recomposition. A missing "chat_room_id" extra gives an empty
        // string.
        val chatRoomIdExtra = intent.getStringExtra("chat_room_id") ?: ""
        // remember keeps the same UploadMediaManager across recompositions, so the activity
        // references it holds are not rebuilt each time.
        val navigator = remember { UploadMediaManager(viewModelWeakRef, activityWeakRef, this) }

        ChatRoomScreens.UploadMediaPanel(
            navigator,
            chatRoomId,
            chatRoomIdExtra,
            appFeature,
            mediaBoxFeature,
            { dialogController.show(it) },
            { snackBarHostState.show(it) },
        )
    }

    /**
     * super.finish runs first, and the transition override follows it so that it applies to the
     * exit that finish starts.
     */
    override fun finish() {
        super.finish()

        // Close transition animations
        overridePendingTransition(com.mimeza.fromm.fan.R.anim.anim_chat_close_enter, com.mimeza.fromm.fan.R.anim.anim_chat_close_exit)
    }
}
