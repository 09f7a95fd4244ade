package com.mimeza.fromm.feature.live

import android.Manifest
import android.app.Activity
import android.widget.VideoView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import com.mimeza.fromm.feature.live.component.chat.autoScrollToLatestMessage
import com.mimeza.fromm.feature.live.component.chat.notifyScrollChanged
import com.mimeza.fromm.feature.live.component.chat.scrollToNewestMessage
import liveevent.ChatMessage
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import callbacks.PermissionRequester
import com.mimeza.fromm.common.compose.components.dialog.CustomContent
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.feature.live.screen.access.AccessState
import com.mimeza.fromm.feature.live.screen.access.AccessUiState
import com.mimeza.fromm.feature.live.screen.access.AccessViewModel
import com.mimeza.fromm.feature.live.screen.access.Enter
import com.mimeza.fromm.feature.live.screen.access.OnLaunch
import com.mimeza.fromm.feature.live.screen.access.ShowRestrictedTarget
import com.mimeza.fromm.domain.live.models.PublishType
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.feature.live.screen.setup.ConfirmTargets
import com.mimeza.fromm.feature.live.screen.setup.ConfirmTitle
import com.mimeza.fromm.feature.live.screen.setup.EditTitle
import com.mimeza.fromm.feature.live.screen.setup.NavigationEffectFilter
import com.mimeza.fromm.feature.live.screen.setup.SetUpEffect
import com.mimeza.fromm.feature.live.screen.setup.SetupCommand
import com.mimeza.fromm.feature.live.screen.setup.SetupLaunch
import com.mimeza.fromm.feature.live.screen.setup.SetupState
import com.mimeza.fromm.feature.live.screen.setup.SetupViewModel
import com.mimeza.fromm.feature.live.screen.setup.StartLive
import kotlinx.coroutines.flow.filterIsInstance
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastEvent
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastViewModel
import com.mimeza.fromm.feature.live.screen.broadcast.ErrorEvent
import com.mimeza.fromm.feature.live.screen.broadcast.FinishBroadcast
import com.mimeza.fromm.feature.live.screen.broadcast.ReconnectFailed
import com.mimeza.fromm.feature.live.screen.broadcast.ShouldEndBroadcast
import com.mimeza.fromm.feature.live.screen.playback.EnterPictureInPicture
import com.mimeza.fromm.feature.live.screen.playback.FinishPlayback
import com.mimeza.fromm.feature.live.screen.playback.IssueInitSnackBar
import com.mimeza.fromm.feature.live.screen.playback.LiveLaunched
import com.mimeza.fromm.feature.live.screen.playback.PlayUrlAction
import com.mimeza.fromm.feature.live.screen.playback.PlaybackAction
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackViewModel
import com.mimeza.fromm.feature.live.screen.playback.ShowWillEndView
import com.mimeza.fromm.feature.live.screen.playback.handlePlaybackAction
import com.mimeza.fromm.feature.live.utils.CameraController
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import livemodels.EntryPoint
import pip.PipListener
import pip.PipListenerHolder
import player.VideoPlayerController
import screentype.BroadcastScreenType
import screentype.LiveScreenType
import screentype.PlaybackScreenType
import ui.text.ResourceText

/**
 * The live screen: a broadcast shows the camera preview (after camera and microphone are granted)
 * with a camera switch, sets a new live up (SetupViewModel prepares its room), opens the room
 * through BroadcastViewModel, goes on air and chats; a playback checks access (AccessViewModel), enters the live room through PlaybackViewModel and plays the live
 * in a video view with the room's chat, likes and viewers, without its overlay while in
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
    // The broadcaster's room runs through BroadcastViewModel; closing asks it to end the broadcast.
    val broadcastViewModel: BroadcastViewModel? = if (type is BroadcastScreenType) hiltViewModel() else null
    // The viewer's room runs through PlaybackViewModel; the leave dialog is its will-end view, so leaving goes back from it
    // (the view model exits the room, then finishes the screen).
    val playbackViewModel: PlaybackViewModel? = if (type is PlaybackScreenType) hiltViewModel() else null
    val confirmExit = remember(type) {
        val broadcast = type is BroadcastScreenType
        CustomContent(
            title = ResourceText(if (broadcast) R.string.dialog_title_confirm_end else R.string.dialog_title_confirm_leave),
            body = ResourceText(if (broadcast) R.string.dialog_message_confirm_end else R.string.dialog_message_confirm_leave),
            confirmText = ResourceText(if (broadcast) R.string.dialog_button_end else R.string.dialog_button_leave),
            cancelText = ResourceText(if (broadcast) R.string.dialog_button_cancel_end else R.string.dialog_button_cancel),
            onConfirmClick = {
                broadcastViewModel?.action(BroadcastEvent.Close)
                    ?: playbackViewModel?.run { emitReducer(ShowWillEndView.instance); action(PlaybackAction.Back.INSTANCE) } ?: activity.finish()
            },
        )
    }
    BackHandler { onBack(confirmExit) }

    // A video screen's dark backdrop, so the white overlay reads while no frame is drawn.
    Box(modifier.fillMaxSize().background(Color.Black)) {
        // The title row shows the room's title as the state holds it.
        var title = type.title
        when (type) {
            is BroadcastScreenType -> {
                LaunchedEffect(type) {
                    composeHost.onGranted = { cameraController.startPreview() }
                    composeHost.onDenied = { activity.finish() }
                    composeHost.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                }
                DisposableEffect(cameraController) { onDispose { cameraController.stop() } }
                // A new live (no room named yet) is set up first; the prepared room is then broadcast.
                var room by remember(type) { mutableStateOf("" to type.contentId) }
                if (room.second.isEmpty()) {
                    val setup: SetupViewModel = hiltViewModel()
                    val setupState by setup.state.collectAsState()
                    val failed = activity.getString(R.string.snackbar_connection_failed)
                    LaunchedEffect(type) {
                        launch { setup.effects.collect(NavigationEffectFilter { room = (it as SetUpEffect.Navigation).run { channelId to liveRoomId } }) }
                        launch { setup.effects.filterIsInstance<SetUpEffect.Result>().collect { onShowSnackBar(SnackbarMessage(failed)) } }
                        // The live's default title is the one the page handed on (naming its host).
                        setup.action(SetupLaunch("", "", "", type.title, type.targets.firstOrNull() ?: RoomInfo.Target.Channel))
                    }
                    if (!inPip) (setupState as? SetupState)?.let { SetupPanel(it, setup::action, Modifier.align(Alignment.BottomStart)) }
                } else {
                val viewModel = broadcastViewModel!!
                val state by viewModel.state.collectAsState()
                val failed = activity.getString(R.string.snackbar_connection_failed)
                LaunchedEffect(room) {
                    launch {
                        viewModel.effects.collect {
                            when (it) {
                                FinishBroadcast.instance -> activity.finish()
                                ErrorEvent, ReconnectFailed -> onShowSnackBar(SnackbarMessage(failed))
                                ShouldEndBroadcast -> viewModel.action(BroadcastEvent.Close)
                                else -> Unit
                            }
                        }
                    }
                    viewModel.action(BroadcastEvent.InitVideoQuality)
                    // The screen type names the live room only (its channel is the room's own); a room set up here names both.
                    viewModel.action(BroadcastEvent.Launch(room, false))
                }
                if (!inPip) (state as? BroadcastState)?.let { s ->
                    title = s.liveRoomInfo.broadcastInfo.title
                    BroadcastPanel(s, { viewModel.action(BroadcastEvent.Publish(PublishType.START)) }, { viewModel.action(BroadcastEvent.SendMessage(it)) },
                        Modifier.align(Alignment.BottomStart))
                }
                }
            }

            is PlaybackScreenType -> {
                val access: AccessViewModel = hiltViewModel()
                val viewModel = playbackViewModel!!
                val state by viewModel.state.collectAsState()
                val accessState by access.state.collectAsState()
                val initFailed = activity.getString(R.string.snackbar_connection_failed)
                // The screen's actions go through handlePlaybackAction.
                val screenState = remember { derivedStateOf { state as PlaybackState } }
                val listState = rememberLazyListState()
                val onAction: suspend (PlaybackAction) -> Unit = { handlePlaybackAction(it, viewModel, playbackState, activity, screenState, listState) }
                // The access check runs first; the live room is entered once it lets the viewer in.
                LaunchedEffect(type) {
                    launch {
                        access.effects.collect {
                            when (it) {
                                is Enter -> viewModel.action(PlaybackAction.Launch(it.entryPoint.channelId to it.entryPoint.liveRoomId, false, false))
                                is ShowRestrictedTarget -> onShowSnackBar(SnackbarMessage(activity.getString(R.string.snackbar_live_restricted_target, it.targets.joinToString())))
                                else -> onShowSnackBar(SnackbarMessage(initFailed))
                            }
                        }
                    }
                    launch {
                        viewModel.effects.collect {
                            when (it) {
                                FinishPlayback.INSTANCE -> activity.finish()
                                IssueInitSnackBar -> onShowSnackBar(SnackbarMessage(initFailed))
                                // The room is known: its stream plays.
                                is LiveLaunched -> onAction(PlayUrlAction((viewModel.state.value as PlaybackState).liveRoom.broadcast.streamUrl))
                                else -> Unit
                            }
                        }
                    }
                    // The screen type names the live room only; its channel is the room's own.
                    access.action(OnLaunch(EntryPoint("", type.contentId)))
                }
                if ((accessState as? AccessUiState)?.guideType == AccessState.GuideType.Banned) {
                    LaunchedEffect(Unit) { onShowSnackBar(SnackbarMessage(activity.getString(R.string.snackbar_live_banned))) }
                }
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
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    onRelease = { playbackState.videoView = null },
                )
                if (!inPip) (state as? PlaybackState)?.let {
                    title = it.liveRoom.broadcast.title
                    PlaybackChat(it, listState, Modifier.align(Alignment.BottomStart))
                }
            }
        }
        if (!inPip) {
            Row(Modifier.align(Alignment.TopStart).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(title, color = Color.White, modifier = Modifier.weight(1f))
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

/** The new live's title (edited, then kept) and the button that prepares it. */
@Composable
private fun SetupPanel(state: SetupState, send: (SetupCommand) -> Unit, modifier: Modifier) {
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        TextField(
            value = state.editedTitle.third,
            onValueChange = { send(EditTitle(it, it.length, it.length)) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
        )
        Button(
            onClick = { send(ConfirmTitle); send(ConfirmTargets); send(StartLive) },
            enabled = !state.isLoading,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.live_go_live)) }
    }
}

/** The broadcaster's chat, like and viewer counts, a field to chat in, and before going on air the button that does. */
@Composable
private fun BroadcastPanel(state: BroadcastState, onGoLive: () -> Unit, onSend: (String) -> Unit, modifier: Modifier) {
    var input by remember { mutableStateOf("") }
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        LiveChatList(state.chatMessages, listState)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Favorite, contentDescription = null, tint = Color.White)
            Text(state.liveMeta.likeCount.toString(), color = Color.White, modifier = Modifier.padding(end = 16.dp))
            Icon(Icons.Filled.Person, contentDescription = null, tint = Color.White)
            Text(state.liveMeta.viewerCount.toString(), color = Color.White, modifier = Modifier.weight(1f))
            if (state.viewType == BroadcastState.ViewType.PREVIEW) {
                Button(onClick = onGoLive, enabled = !state.isLoading) { Text(stringResource(R.string.live_go_live)) }
            }
        }
        if (state.viewType == BroadcastState.ViewType.ON_AIR) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextField(input, { input = it }, Modifier.weight(1f), enabled = !state.isFreeze)
                IconButton(onClick = { onSend(input); input = ""; scope.launch { scrollToNewestMessage(state.chatMessages.asReversed(), listState) } }) { Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null, tint = Color.White) }
            }
        }
    }
}

/** The live room's like and viewer counts over its chat, newest message last. */
@Composable
private fun PlaybackChat(state: PlaybackState, listState: LazyListState, modifier: Modifier) {
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        LiveChatList(state.messages, listState)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Favorite, contentDescription = null, tint = Color.White)
            Text(state.liveMeta.likeCount.toString(), color = Color.White, modifier = Modifier.padding(end = 16.dp))
            Icon(Icons.Filled.Person, contentDescription = null, tint = Color.White)
            Text(state.liveMeta.viewerCount.toString(), color = Color.White)
        }
    }
}

/**
 * A live room's chat, newest message at the bottom (item 0 of the reversed list): a new message scrolls it into view while the
 * list is at the bottom; scrolled up to older ones, it stays put.
 */
@Composable
internal fun LiveChatList(messages: List<ChatMessage>, listState: LazyListState) {
    val newestFirst = messages.asReversed()
    val newestId = newestFirst.firstOrNull()?.id?.toString()
    val prevLastMessageId = remember { mutableStateOf<String?>(null) }
    var canAutoScrollBottom by remember { mutableStateOf(true) }
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex == 0 }.collect { notifyScrollChanged({ canAutoScrollBottom = it }, it) }
    }
    // A new message is scrolled to if the list was at the newest end when it came (the list itself then shifts by one, which
    // must not stop the scroll); one that came while reading older messages is scrolled to once the list is back there.
    LaunchedEffect(newestId) {
        autoScrollToLatestMessage(newestId, canAutoScrollBottom, newestFirst, listState, prevLastMessageId)
    }
    LaunchedEffect(canAutoScrollBottom) {
        autoScrollToLatestMessage(newestId, canAutoScrollBottom, newestFirst, listState, prevLastMessageId)
    }
    LazyColumn(Modifier.fillMaxWidth().height(240.dp), state = listState, reverseLayout = true) {
        items(newestFirst, key = { it.id }) { Text("${it.senderNickname}  ${it.message}", color = Color.White) }
    }
}
