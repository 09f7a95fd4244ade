package com.mimeza.fromm.feature.chat

import injection.ActivityEntryPoint
import androidx.compose.runtime.Composable
import base.BaseActivity
import chatscreen.FanChatScreen
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.fan.ExternalLinkLauncher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.navigation.chat.MediaBoxScreens
import app.dispatch.ProfileNavigator

@AndroidEntryPoint
class FanChatActivity : BaseActivity() {
    init {
        // The members are injected as soon as a context is available, before onCreate runs.
        addOnContextAvailableListener {
            (generatedComponent() as ActivityEntryPoint).injectFanChatActivity(this)
        }
    }


    @Inject
    lateinit var appFeature: ExternalLinkLauncher

    @Inject
    lateinit var mediaBoxFeature: MediaBoxScreens

    @Inject
    lateinit var profileFeature: ProfileNavigator

    /**
     * Room id is the intent's data string, else its "host_chat_room_id" extra (the home's and the
     * notification's opening), or empty when there is none. It is resolved once, on first access.
     */
    val chatRoomId: String by lazy { intent.dataString ?: intent.getStringExtra("host_chat_room_id").orEmpty() }

    @Composable
    override fun Content(dialogController: DialogController, snackBarHostState: SnackBarHostState) {
        // An absent "chat_room_id" extra is passed on as an empty string rather than null.
        val chatRoomIdExtra = intent.getStringExtra("chat_room_id") ?: ""

        // Screen launches activities through this activity's startActivity.
        FanChatScreen(
            chatRoomId,
            chatRoomIdExtra,
            appFeature,
            mediaBoxFeature,
            profileFeature,
            { startActivity(it) },
            { dialogController.show(it) },
            { snackBarHostState.show(it) },
        )
    }

    /**
     * The override comes after super.finish() so it replaces the closing transition.
     */
    override fun finish() {
        super.finish()

        // Close transition animations
        overridePendingTransition(com.mimeza.fromm.fan.R.anim.anim_chat_close_enter, com.mimeza.fromm.fan.R.anim.anim_chat_close_exit)
    }
}
