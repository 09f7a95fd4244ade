package com.mimeza.fromm.feature.live

import android.Manifest
import android.app.Activity
import android.widget.VideoView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import callbacks.PermissionRequester
import com.mimeza.fromm.common.compose.components.dialog.CustomContent
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.feature.live.screen.playback.EnterPictureInPicture
import com.mimeza.fromm.feature.live.utils.CameraController
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import pip.PipListener
import pip.PipListenerHolder
import player.VideoPlayerController
import screentype.BroadcastScreenType
import screentype.LiveScreenType
import screentype.PlaybackScreenType
import ui.text.ResourceText

/**
 * The live screen: a broadcast shows the camera preview (after camera and microphone are granted)
 * with a camera switch; a playback plays the live in a video view, without its overlay while in
 * picture-in-picture. Closing or going back asks first (end the broadcast / leave the live).
 */
@Composable
fun LiveScreen(
    composeHost: PermissionRequester,
    cameraController: CameraController,
    playbackState: VideoPlayerController,
    pipListenerHolder: PipListenerHolder,
    type: LiveScreenType,
    modifier: Modifier = Modifier,
    onBack: (DialogState) -> Unit,
    onShowSnackBar: (SnackbarMessage) -> Unit,
) {
    val activity = LocalContext.current as Activity
    val scope = rememberCoroutineScope()
    var inPip by remember { mutableStateOf(false) }
    val confirmExit = remember(type) {
        val broadcast = type is BroadcastScreenType
        CustomContent(
            title = ResourceText(if (broadcast) R.string.dialog_title_confirm_end else R.string.dialog_title_confirm_leave),
            body = ResourceText(if (broadcast) R.string.dialog_message_confirm_end else R.string.dialog_message_confirm_leave),
            confirmText = ResourceText(if (broadcast) R.string.dialog_button_end else R.string.dialog_button_leave),
            cancelText = ResourceText(if (broadcast) R.string.dialog_button_cancel_end else R.string.dialog_button_cancel),
            onConfirmClick = { activity.finish() },
        )
    }
    BackHandler { onBack(confirmExit) }

    Box(modifier.fillMaxSize()) {
        when (type) {
            is BroadcastScreenType -> {
                LaunchedEffect(type) {
                    composeHost.onGranted = { cameraController.startPreview() }
                    composeHost.onDenied = { activity.finish() }
                    composeHost.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                }
                DisposableEffect(cameraController) { onDispose { cameraController.stop() } }
            }

            is PlaybackScreenType -> {
                DisposableEffect(pipListenerHolder) {
                    val listener = PipListener()
                    pipListenerHolder.listeners.add(listener)
                    val job = scope.launch { listener.event.collect { inPip = it == EnterPictureInPicture } }
                    onDispose {
                        job.cancel()
                        pipListenerHolder.listeners.remove(listener)
                    }
                }
                AndroidView(
                    factory = { context ->
                        VideoView(context).also {
                            playbackState.activityRef = WeakReference(activity)
                            playbackState.videoView = it
                            playbackState.play(type.media)
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    onRelease = { playbackState.videoView = null },
                )
            }
        }
        if (!inPip) {
            Row(Modifier.align(Alignment.TopStart).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(type.title, color = Color.White, modifier = Modifier.weight(1f))
                if (type is BroadcastScreenType) {
                    val switchFailed = activity.getString(R.string.snackbar_switch_camera_failed)
                    IconButton(onClick = {
                        scope.launch { if (!cameraController.switchCamera()) onShowSnackBar(SnackbarMessage(switchFailed)) }
                    }) { Icon(Icons.Filled.Cameraswitch, contentDescription = null, tint = Color.White) }
                }
                IconButton(onClick = { onBack(confirmExit) }) {
                    Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White)
                }
            }
        }
    }
}
