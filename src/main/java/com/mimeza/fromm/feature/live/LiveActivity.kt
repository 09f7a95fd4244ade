/*
 * Hosts a live screen for either broadcasting or playback, chosen by the LiveParam stored in the
 * "live_param" intent extra. Content turns that parameter into a BroadcastScreenType or a
 * PlaybackScreenType and renders LiveScreen with the permission requester, player controller and
 * picture-in-picture listener holder that the activity owns. While Content is composed, the screen
 * is kept on and the activity registers itself with PipController. Picture-in-picture changes go
 * out to every listener, and the stopped flag from onStart and onStop decides whether leaving
 * picture-in-picture finishes the activity.
 */
package com.mimeza.fromm.feature.live

import window.WindowActivityInjector
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import base.BaseActivity
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.feature.live.screen.playback.EnterPictureInPicture
import com.mimeza.fromm.feature.live.screen.playback.ExitPictureInPicture
import com.mimeza.fromm.feature.live.utils.LiveBroadcastHandler
import com.mimeza.fromm.feature.live.utils.PipController
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import param.BroadcastLiveParam
import param.LiveParam
import param.PlaybackLiveParam
import activity.ActivityRef
import callbacks.PermissionRequester
import pip.PipListenerHolder
import player.VideoPlayerController
import screentype.BroadcastScreenType
import screentype.PlaybackScreenType

@AndroidEntryPoint
internal class LiveActivity : BaseActivity() {
    init {
        // The members are injected as soon as a context is available, before onCreate runs.
        addOnContextAvailableListener {
            (generatedComponent() as WindowActivityInjector).injectLiveActivity(this)
        }
    }

    /**
     * This is set to true in onStop and to false in onStart, and it is read when
     * picture-in-picture mode ends.
     */
    var stopped = false
        private set

    @Inject
    lateinit var liveBroadcastHandler: LiveBroadcastHandler

    private val composeHost = PermissionRequester(ActivityRef(WeakReference(this)))
    private val playbackState = VideoPlayerController()
    private val pipListeners = PipListenerHolder()

    @Composable
    override fun Content(
        dialogController: DialogController,
        snackBarHostState: SnackBarHostState,
    ) {
        // On UPSIDE_DOWN_CAKE and later the class-typed overload is used; older releases fall back
        // to the deprecated generic one.
        val intentParam: LiveParam? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                intent.getParcelableExtra("live_param", LiveParam::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<LiveParam>("live_param")
            }

        // Without the extra, nothing is composed, so no PipController registration happens and the
        // keep-screen-on flag is never set.
        intentParam ?: return

        // SideEffect runs after every successful composition, so the activity is registered again
        // on each recomposition.
        SideEffect {
            PipController.registerActivity(this@LiveActivity)
        }

        // Keyed on Unit, so the flag is added once when Content enters composition and cleared
        // when it leaves.
        DisposableEffect(Unit) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            onDispose {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        val cameraController = liveBroadcastHandler.cameraController

        // The when has no else branch, so it compiles only if these two cases cover every
        // LiveParam.
        val type = when (intentParam) {
            is BroadcastLiveParam -> {
                intentParam.run {
                    // Targets must match a lowercased enum name exactly: "channel" maps to
                    // Channel, while "Channel" finds no match and falls back to Channel too.
                    BroadcastScreenType(
                        accessToken = accessToken,
                        contentId = contentId,
                        title = title,
                        isOnAir = isOnAir,
                        timeShift = timeShift,
                        // Unknown target names fall back to Channel
                        targets = targets.map { target ->
                            RoomInfo.Target.entries.firstOrNull { entry ->
                                target == entry.name.lowercase()
                            } ?: RoomInfo.Target.Channel
                        },
                        media = media,
                    )
                }
            }

            is PlaybackLiveParam -> {
                intentParam.run {
                    PlaybackScreenType(
                        accessToken = accessToken,
                        media = media,
                        title = title,
                        contentId = contentId,
                    )
                }
            }
        }

        // The requester, player controller and listener holder are activity fields, so the same
        // instances survive every recomposition of Content.
        LiveScreen(
            composeHost = composeHost,
            cameraController = cameraController,
            playbackState = playbackState,
            pipListenerHolder = pipListeners,
            type = type,
            modifier = Modifier.background(Color.Unspecified),
            onBack = {
                dialogController.show(it)
            },
            onShowSnackBar = {
                snackBarHostState.show(it)
            },
        )
    }

    /**
     * PipController is reset only when its registered activity is this very instance; otherwise a
     * warning is logged and the other registration is kept.
     */
    override fun onDestroy() {
        super.onDestroy()
        val activity = PipController.registeredActivity
        if (activity != null) {
            if (activity === this) {
                PipController.activityReference!!.clear()
                PipController.activityReference = null
                PipController.eventComponent!!.removeListeners()
                PipController.eventComponent = null
                PipController.registeredTarget = null
            } else {
                Log.w(
                    "com.mimeza.fromm.feature.live.utils.d",
                    String.format(
                        "The activity %s is different than the previously registered activity %s",
                        this,
                        activity,
                    ),
                )
            }
        } else {
            Log.w(
                "com.mimeza.fromm.feature.live.utils.d",
                "PictureInPictureManager did not find an activity registered. Did you forget to call registerActivity?",
            )
        }
        // The listeners are cleared on every destroy, even when PipController's registration
        // belonged to another activity.
        pipListeners.listeners.clear()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // tryEmit is used because this callback is not a suspend function; its result is not
        // checked.
        pipListeners.listeners.forEach { reactionItem ->
            reactionItem.event.tryEmit(
                if (isInPictureInPictureMode) {
                    EnterPictureInPicture
                } else {
                    ExitPictureInPicture
                },
            )
        }
        // Leaving picture-in-picture while stopped, for example when the PiP window is dismissed
        // rather than expanded, finishes the activity.
        if (!isInPictureInPictureMode && stopped) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }
}
