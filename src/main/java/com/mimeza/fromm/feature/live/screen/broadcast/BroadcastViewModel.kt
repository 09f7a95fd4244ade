/*
 * Runs the live broadcast screen: each BroadcastEvent action starts its own coroutine that calls
 * one or more use cases. Results come back either as reducers, which change the BroadcastState, or
 * as one-off effects such as ErrorEvent and FinishBroadcast. A handler reads the state as it is
 * when that handler runs, starting from createInitialState at the bottom. A successful launch
 * fills that state and starts collecting the room's event stream; every stream event is turned
 * into a reducer. Publish, reconnect and recent-message restore all use the launch params and view
 * type kept in that state.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.domain.live.models.PublishType
import com.mimeza.fromm.domain.live.models.VideoQualityOption
import com.mimeza.fromm.domain.live.usecases.CancelUseCase
import com.mimeza.fromm.domain.live.usecases.CheckReconnectUseCase
import com.mimeza.fromm.domain.live.usecases.CloseUseCase
import com.mimeza.fromm.domain.live.usecases.DelayParam
import com.mimeza.fromm.domain.live.usecases.DeleteUseCase
import com.mimeza.fromm.domain.live.usecases.EndParam
import com.mimeza.fromm.domain.live.usecases.EndUseCase
import com.mimeza.fromm.domain.live.usecases.LaunchParam
import com.mimeza.fromm.domain.live.usecases.LaunchUseCase.Result as LaunchResult
import com.mimeza.fromm.domain.live.usecases.LaunchUseCase
import com.mimeza.fromm.domain.live.usecases.LiveResult
import com.mimeza.fromm.domain.live.usecases.FetchRecentMessagesUseCase
import com.mimeza.fromm.domain.live.usecases.LoadUseCase
import com.mimeza.fromm.domain.live.usecases.ObserveLiveStreamUseCase
import com.mimeza.fromm.domain.live.usecases.PublishParam
import com.mimeza.fromm.domain.live.usecases.PublishUseCase.Result as PublishResult
import com.mimeza.fromm.domain.live.usecases.PublishUseCase
import com.mimeza.fromm.domain.live.usecases.ReportUseCase
import com.mimeza.fromm.domain.live.usecases.SaveDraftUseCase
import com.mimeza.fromm.domain.live.usecases.SendUseCase
import com.mimeza.fromm.domain.live.usecases.SettingsUseCase
import com.mimeza.fromm.domain.live.usecases.TimeRangeParam
import com.mimeza.fromm.domain.live.usecases.VideoQualityUseCase
import com.mimeza.fromm.domain.live.usecases.WaitForReconnectUseCase
import com.mimeza.fromm.domain.live.usecases.WaitForReconnectUseCase.Result as ReconnectResult
import com.mimeza.fromm.feature.live.component.ChatViewSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import liveevent.LiveEvent
import liveroom.BroadcastInfo
import livemodels.ControlFlags
import livemodels.EncodingSettings
import liveroom.LiveMeta
import livemodels.LiveRoomConfig
import livemodels.LiveRoomInfo
import liveroom.UserInfo
import java.util.Date

/**
 * The base class is given the placeholder state from createInitialState. Every handler casts
 * state.value to BroadcastState, so this view model relies on the state always being that type.
 */
internal class BroadcastViewModel(
    private val launchUseCase: LaunchUseCase,
    private val observeLiveStreamUseCase: ObserveLiveStreamUseCase,
    private val publishUseCase: PublishUseCase,
    private val endUseCase: EndUseCase,
    private val saveDraftUseCase: SaveDraftUseCase,
    private val cancelUseCase: CancelUseCase,
    private val loadUseCase: LoadUseCase,
    private val sendUseCase: SendUseCase,
    private val deleteUseCase: DeleteUseCase,
    private val checkReconnectUseCase: CheckReconnectUseCase,
    private val loadRecentMessagesUseCase: FetchRecentMessagesUseCase,
    private val reportUseCase: ReportUseCase,
    private val waitForReconnectUseCase: WaitForReconnectUseCase,
    private val closeUseCase: CloseUseCase,
    private val videoQualityUseCase: VideoQualityUseCase,
    private val settingsUseCase: SettingsUseCase,
) :
    BaseViewModel<BroadcastEvent>(createInitialState()) {

    /**
     * Stays null until an InitVideoQuality action completes. After that it holds the config
     * returned by videoQualityUseCase, and only initVideoQuality writes it.
     */
    var liveRoomConfig: LiveRoomConfig? = null
        private set

    /**
     * The cast runs before any coroutine starts, so passing an MviAction that is not a
     * BroadcastEvent throws at this call.
     */
    fun handleAction(action: MviAction) = this.action(action as BroadcastEvent)

    /**
     * Any failure routed here reaches the UI as an ErrorEvent effect and nothing else; the state
     * is left as it was.
     */
    override suspend fun handleException(e: Throwable) {
        emitEffect(ErrorEvent)
    }

    /**
     * The base handling runs first. Then each action gets its own coroutine, so two actions sent
     * quickly can run at the same time and finish in either order.
     */
    override fun action(action: BroadcastEvent) {
        super.action(action)
        viewModelScope.launch(internalExceptionHandler) {
            // Only the cases listed here do work in this method; every other event does nothing
            // here and is seen only by super.action above.
            when (action) {
                is BroadcastEvent.Launch -> performLaunch(action.launchParams, action.isReRequest)
                BroadcastEvent.InitVideoQuality -> initVideoQuality()
                is BroadcastEvent.Publish -> publishBroadcast(action.publishType)
                is BroadcastEvent.Reconnect -> performReconnect(action.ms)
                BroadcastEvent.RestoreRecentMessages -> restoreRecentMessages()
                is BroadcastEvent.SendMessage -> sendMessage(action.text)
                BroadcastEvent.Close -> handleClose()
                is OnMessageReceived -> emitReducer(UpdateChat(action.message))
                is OnLikedChangedEvent -> emitReducer(UpdateLikedCount(action.count))
                else -> Unit
            }
        }
    }

    // The broadcaster's own message is added to the chat once the chat service took it.
    private suspend fun sendMessage(text: String) {
        // Empty or whitespace-only text, such as "  ", is dropped silently and no error is raised.
        if (text.isBlank()) return
        // A null reply means the message was not accepted. The error effect is emitted, and the
        // chat list stays unchanged.
        val message = sendUseCase.invoke(text) ?: return emitEffect(ErrorEvent)
        emitReducer(UpdateChat(message))
    }

    // Each chat event changes the state as it comes, for as long as the room's stream runs.
    private suspend fun Flow<LiveEvent>.collectLiveStream() {
        // BroadcastReducer.of returns null for events that need no state change, and those are
        // skipped. collect suspends until the flow ends, which is why performLaunch runs this in a
        // separate coroutine.
        collect { event -> BroadcastReducer.of(event)?.let { emitReducer(it) } }
    }

    private suspend fun handleClose() {
        val currentState = state.value as BroadcastState
        // The outcome depends on the screen phase. NONE and PREVIEW finish the screen at once.
        // ON_AIR ends the session and marks it ended but keeps the screen. STANDBY only asks for
        // the will-end state. END runs closeUseCase before finishing.
        when (currentState.viewType) {
            BroadcastState.ViewType.NONE -> emitEffect(FinishBroadcast.instance)
            BroadcastState.ViewType.ON_AIR -> {
                endUseCase.invoke(EndParam(currentState.launchParams))
                emitReducer(ExpectedlyEndedEvent.instance)
            }
            BroadcastState.ViewType.PREVIEW -> {
                emitEffect(FinishBroadcast.instance)
            }
            BroadcastState.ViewType.STANDBY -> {
                emitReducer(ShowWillEndEvent.instance)
            }
            BroadcastState.ViewType.END -> {
                closeUseCase.invoke()
                emitEffect(FinishBroadcast.instance)
            }
        }
    }

    private suspend fun initVideoQuality() {
        // One use-case call supplies both values. The stream profile is derived from the returned
        // config and option, and both reach the state in a single reducer.
        val result = videoQualityUseCase.invoke()
        val qualityOption = result.videoQualityOption
        liveRoomConfig = result.config
        val streamProfile = result.config.toStreamProfile(qualityOption)
        emitReducer(ChangeVideoQualityOption(qualityOption, streamProfile))
    }

    // Decides how to recover an on-air broadcast after the connection dropped.
    private suspend fun performReconnect(ms: Long) {
        val currentState = state.value as BroadcastState
        // A reconnect request arriving in any other phase, for example PREVIEW, is ignored without
        // calling a use case.
        if (currentState.viewType != BroadcastState.ViewType.ON_AIR) return
        val result = waitForReconnectUseCase.invoke()
        when (result) {
            ReconnectResult.Retry -> {
                reconnectBroadcast(ms)
            }
            ReconnectResult.Relaunch -> {
                // The launch is repeated with the params held in state when this method began,
                // this time with isReRequest set to false.
                performLaunch(launchParams = currentState.launchParams, isReRequest = false)
            }
            is ReconnectResult.StateChanged -> {
                emitReducer(LiveStateChange(result.liveState))
                // The reported state is always stored first. For ONGOING or DISCONNECTED a
                // reconnect is attempted, and ENDED closes the session as an expected end. Any
                // other state only updates liveState.
                if (result.liveState in listOf(LiveState.ONGOING, LiveState.DISCONNECTED)) {
                    reconnectBroadcast(ms)
                } else if (result.liveState == LiveState.ENDED) {
                    endUseCase.invoke(EndParam(currentState.launchParams))
                    emitReducer(ExpectedlyEndedEvent.instance)
                }
            }
        }
    }

    private suspend fun publishBroadcast(publishType: PublishType) {
        val currentState = state.value as BroadcastState
        // The connecting state is set before the publish call suspends. The option and encoding
        // settings sent come from the state, which starts with DEFAULT and the values in
        // createInitialState.
        emitReducer(ConnectingBroadcastEvent.instance)
        when (val result = publishUseCase.invoke(PublishParam(
            launchParams = currentState.launchParams,
            publishType = publishType,
            option = currentState.videoQualityOption,
            encodingSettings = currentState.encodingSettings
        ))) {
            is PublishResult.Created -> {
                emitReducer(GoLive(result.liveRoom))
            }
            PublishResult.Failed -> {
                // When publishing fails, the session is ended first. The state is then marked as
                // unexpectedly ended, and an error effect follows.
                endUseCase.invoke(EndParam(currentState.launchParams))
                emitReducer(UnExpectedEndedEvent.instance)
                emitEffect(ErrorEvent)
            }
        }
    }

    private suspend fun restoreRecentMessages() {
        val currentState = state.value as BroadcastState
        // Without launch params, meaning an empty first element as in the initial state, or when
        // not ON_AIR, no request is made.
        if (currentState.launchParams.first.isEmpty()) return
        if (currentState.viewType != BroadcastState.ViewType.ON_AIR) return
        val firstMessage = currentState.chatMessages.firstOrNull()
        // The oldest shown message anchors the fetch. For example, if the first message has
        // createdAt 1000, the use case gets TimeRangeParam(1000) and RestoreChat gets 1000 too. An
        // empty chat sends 0.
        val timeRange = firstMessage?.createdAt ?: 0L
        val result = loadRecentMessagesUseCase.invoke(
            TimeRangeParam(
                timeRange
            )
        )
        when (result) {
            is LiveResult.Empty -> {}
            is LiveResult.Success -> {
                val messages = result.messages
                emitReducer(RestoreChat(messages, timeRange))
            }
        }
    }

    private suspend fun reconnectBroadcast(ms: Long) {
        // The ms value from the Reconnect action is passed through unchanged as the DelayParam. A
        // success hides buffering, and a failure emits ReconnectFailed.
        val result = checkReconnectUseCase.invoke(DelayParam(ms))
        if (result.success) {
            emitReducer(HideBufferingEvent.instance)
        } else {
            emitEffect(ReconnectFailed)
        }
    }

    private suspend fun performLaunch(launchParams: Pair<String, String>, isReRequest: Boolean) {
        val currentState = state.value as BroadcastState
        when (val result = launchUseCase.invoke(LaunchParam(
            launchParams.first,
            launchParams.second,
            isReRequest
        ))) {
            // The launch was refused, so the state moves to unexpected end and an error effect is
            // emitted.
            LaunchResult.Ignored -> {
                emitReducer(UnExpectedEndedEvent.instance)
                emitEffect(ErrorEvent)
            }
            is LaunchResult.Launched -> {
                val roomInfo = result.roomInfo
                val status = result.liveState
                val liveMeta = result.liveMeta
                // Only the first element of launchParams goes into Initialize here, together with
                // the room info, meta, live state and frozen flag.
                emitReducer(Initialize(roomInfo, liveMeta, status, launchParams.first, result.isFrozen))
                val liveStream = observeLiveStreamUseCase.invoke().liveStream
                // The stream is collected in a child coroutine of viewModelScope, so this method
                // returns without waiting for the stream to end. Collection stops when that scope
                // is cancelled.
                viewModelScope.launch(internalExceptionHandler) {
                    liveStream.collectLiveStream()
                }
                // The end request is emitted only after the state is initialized and the stream
                // collection has started.
                if (result.shouldEnd) {
                    emitEffect(ShouldEndBroadcast)
                }
            }
        }
    }
}

/**
 * This placeholder state holds empty strings, the NONE view type, STANDBY live state, START
 * publish type and no stream profile. All control flags are enabled and the save-draft dialog flag
 * is true. The encoding settings below are what publishBroadcast sends until a reducer replaces
 * them.
 */
private fun createInitialState(): BroadcastState = BroadcastState(
    launchParams = Pair("", ""),
    liveRoomInfo = LiveRoomInfo(
        streamerInfo = UserInfo("", "", ""),
        broadcastInfo = BroadcastInfo("", "", Date(), emptyList(), ""),
        chatChannelArn = ""
    ),
    liveMeta = LiveMeta("", 0, 0),
    controlFlags = ControlFlags(canOverlay = true, canEnableMicroPhone = true, canChangeCamera = true),
    liveState = LiveState.STANDBY,
    publishType = PublishType.START,
    viewType = BroadcastState.ViewType.NONE,
    streamProfile = null,
    chatViewSize = ChatViewSize.MEDIUM,
    isLoading = false,
    isMuted = false,
    isFlashOn = false,
    isCameraFront = false,
    saveDraftMessage = Triple("", 0, 0),
    showSaveDraftDialog = true,
    chatMessages = emptyList(),
    isFreeze = false,
    videoQualityOption = VideoQualityOption.DEFAULT,
    encodingSettings = EncodingSettings(
        videoBitRate = 720,
        videoFrameRate = 30,
        videoGop = 60,
        videoMaxBitRate = 3000000
    )
)
