/*
 * Drives the live playback screen. Actions arrive through action, and the results of the live use
 * cases become reducers that change PlaybackState and effects that the screen handles. A Launch
 * runs the launch use case and initializes the state when it succeeds. It then starts two
 * collectors that turn every LiveEvent from the stream use cases into a reducer for as long as the
 * view model scope lives. Back either shows the will-end view or exits, depending on the view
 * type. Each method works on a snapshot of the current state, and the fields for the mute wait,
 * pending likes and last message time are shared between calls.
 */
package com.mimeza.fromm.feature.live.screen.playback

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.live.models.Guest
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.domain.live.usecases.CheckLiveStatusUseCase
import com.mimeza.fromm.domain.live.usecases.ExitLiveUseCase
import com.mimeza.fromm.domain.live.usecases.FetchRecentMessagesUseCase
import com.mimeza.fromm.domain.live.usecases.GetLiveStateUseCase
import com.mimeza.fromm.domain.live.usecases.LaunchLiveUseCase
import com.mimeza.fromm.domain.live.usecases.LaunchParams
import com.mimeza.fromm.domain.live.usecases.LaunchResult
import com.mimeza.fromm.domain.live.usecases.LiveResult
import com.mimeza.fromm.domain.live.usecases.LiveStatusResult
import com.mimeza.fromm.domain.live.usecases.component1
import com.mimeza.fromm.domain.live.usecases.component2
import com.mimeza.fromm.domain.live.usecases.MuteResult
import com.mimeza.fromm.domain.live.usecases.ObserveBannedUseCase
import com.mimeza.fromm.domain.live.usecases.ObserveGuestUseCase
import com.mimeza.fromm.domain.live.usecases.ObserveLikeUseCase
import com.mimeza.fromm.domain.live.usecases.ObserveLiveStreamUseCase
import com.mimeza.fromm.domain.live.usecases.ObserveMuteUseCase
import com.mimeza.fromm.domain.live.usecases.ObserveStateUseCase
import com.mimeza.fromm.domain.live.usecases.RestoreLiveManageUseCase
import com.mimeza.fromm.domain.live.usecases.SendMessageParams
import com.mimeza.fromm.domain.live.usecases.SendMessageResult
import com.mimeza.fromm.domain.live.usecases.SendMessageUseCase
import com.mimeza.fromm.domain.live.usecases.ShowToastUseCase
import com.mimeza.fromm.domain.live.usecases.TimeRangeParam
import com.mimeza.fromm.feature.live.component.ChatViewSize
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import liveevent.LiveEvent
import liveroom.BroadcastInfo
import liveroom.GuestInfo
import liveroom.LiveMeta
import liveroom.LiveRoom
import liveroom.UserInfo
import liveroom.ViewerStats
import java.util.Date

/**
 * Starts with empty channel and room ids, zero counts, LiveState.STANDBY, PlayerState.Initial and
 * view type ON_AIR. A successful Launch fills in the room data through Initialize.
 */
class PlaybackViewModel(
    private val launchUseCase: LaunchLiveUseCase,
    private val observeStreamUseCase: ObserveLiveStreamUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val getLiveStateUseCase: GetLiveStateUseCase,
    private val observeGuestUseCase: ObserveGuestUseCase,
    private val observeStateUseCase: ObserveStateUseCase,
    private val observeManageStreamUseCase: ObserveLiveStreamUseCase,
    private val fetchRecentMessagesUseCase: FetchRecentMessagesUseCase,
    private val showToastUseCase: ShowToastUseCase,
    private val observeLikeUseCase: ObserveLikeUseCase,
    private val observeBannedUseCase: ObserveBannedUseCase,
    private val observeMuteUseCase: ObserveMuteUseCase,
    private val exitUseCase: ExitLiveUseCase,
    private val checkStatusUseCase: CheckLiveStatusUseCase,
    private val restoreManageUseCase: RestoreLiveManageUseCase
) : BaseViewModel<PlaybackAction>(
    PlaybackState(
        Pair("", ""),
        LiveRoom(
            UserInfo("", "", ""),
            BroadcastInfo("", "", Date(), listOf(), ""),
            GuestInfo(Guest.Level.FAN, "", ""),
            "",
            ViewerStats(0, 0, listOf())
        ),
        LiveMeta("", 0, 0),
        LiveState.STANDBY,
        PlayerState.Initial,
        ChatViewSize.MEDIUM,
        false,
        false,
        false,
        PlaybackState.ViewType.ON_AIR,
        false,
        false,
        Triple("", 0, 0),
        "",
        null,
        true,
        false,
        listOf(),
        ArrayDeque(),
        false
    )
) {
    // The base class handles the action first. Then Launch and Back run in their own coroutine
    // under internalExceptionHandler, and this override ignores every other action.
    override fun action(action: PlaybackAction) {
        super.action(action)
        viewModelScope.launch(internalExceptionHandler) {
            when (action) {
                is PlaybackAction.Launch -> performLaunch(action.channelAndLiveRoom, action.pipMode, action.isFreezeOn)
                is PlaybackAction.Back -> resolveEntry()
                else -> Unit
            }
        }
    }

    private suspend fun resolveEntry() {
        val state = state.value as PlaybackState
        when (state.viewType) {
            // On air, Back only shows the will-end view (a Back while it shows is its leave); every other view type exits at once.
            PlaybackState.ViewType.ON_AIR -> if (state.showWillEndView) exit() else emitReducer(ShowWillEndView.instance)
            else -> exit()
        }
    }

    // Folds locally counted likes into the shown total and then zeroes them, so they are not added
    // twice. For example, a likeCount of 10 with 3 pending gives UpdateLiked(13) and leaves
    // pendingLikeCount at 0.
    private suspend fun increaseLocalLike() {
        val state = state.value as PlaybackState
        emitReducer(UpdateLiked(state.liveMeta.likeCount + pendingLikeCount))
        pendingLikeCount = 0
    }

    // Asks for the current live status and reacts to the result. Changed updates the stored state
    // only when it differs and then acts on the new state's ordinal. Unchanged relaunches the
    // room. Ended reports a measurement only if the room was ongoing or disconnected.
    private suspend fun performRestart() {
        val state = state.value as PlaybackState
        when (val result = checkStatusUseCase.invoke()) {
            is LiveStatusResult.Changed -> {
                val newState = result.liveState
                if (newState != state.liveState) {
                    emitReducer(LiveStateChange(newState))
                }
                // Branches follow the declaration order of LiveState
                when (newState.ordinal) {
                    // Ordinals above 4 match no branch and do nothing, so reordering or extending
                    // LiveState changes which step runs.
                    0, 1 -> Unit
                    2 -> emitEffect(NotifyLiveStateChanged)
                    3 -> emitEffect(MeasurementApp())
                    4 -> emitReducer(ShowStateChangedView)
                }
            }
            LiveStatusResult.Unchanged -> {
                // Relaunches with the stored ids and pip mode; freeze is always passed as off
                // here.
                performLaunch(state.channelAndLiveRoomId, state.pipMode, false)
            }
            LiveStatusResult.Ended -> {
                when(state.liveState) {
                    LiveState.ONGOING, LiveState.DISCONNECTED -> {
                        emitEffect(MeasurementApp())
                    }
                    else -> Unit
                }
            }
        }
    }

    // The pair is unpacked through the imported component1 and component2 extensions. Freeze and
    // mute are applied before any wait, and the function does not return until the mute observer
    // answers.
    private suspend fun restoreLiveManage() {
        val (isFrozen, isMuted) = restoreManageUseCase.invoke()
        emitReducer(UpdateChatFreeze(isFrozen))
        emitReducer(UpdateMuted(isMuted))
        if (isMuted) {
            waitForUnMute()
        }
    }

    private suspend fun restoreRecentMessages() {
        val state = state.value as PlaybackState
        // Resumes from the newest shown message. With no messages it uses lastMessageTime, which
        // starts at 0.
        val startTime = state.messages.lastOrNull()?.createdAt ?: lastMessageTime
        when (val result = fetchRecentMessagesUseCase(TimeRangeParam(startTime))) {
            is LiveResult.Success -> {
                emitReducer(RestoreChat(result.messages, startTime))
            }
            is LiveResult.Empty -> {
                // An empty result leaves the chat as it is.
                Unit
            }
        }
    }

    // Sends the text together with the viewer stats, guest level, ids and sentMessageRecords, and
    // maps each result to reducers and effects. Every result except Failed and Forbidden clears
    // the input.
    private suspend fun sendMessage(message: String) {
        val state = state.value as PlaybackState
        when (val result = sendMessageUseCase.invoke(
            SendMessageParams(
                message,
                state.liveRoom.viewerStats,
                state.liveRoom.guest.level,
                state.channelAndLiveRoomId,
                state.sentMessageRecords
            )
        )) {
            SendMessageResult.Failed -> emitEffect(ShowSendError)
            is SendMessageResult.Forbidden -> {
                // The forbidden word is stored before the error effect fires, so the error can
                // refer to it.
                emitReducer(UpdateForbiddenWord(result.word))
                emitEffect(ShowForbiddenError)
            }
            is SendMessageResult.Succeeded -> {
                emitReducer(ClearInputMessage.instance)
                emitReducer(UpdateChat(result.message, true))
                emitEffect(ShowSentMessage)
            }
            // A frozen chat is marked as frozen but still reports the send as a success.
            SendMessageResult.Frozen -> {
                emitReducer(UpdateChatFreeze(true))
                emitReducer(ClearInputMessage.instance)
                emitEffect(ShowSendSuccess)
            }
            SendMessageResult.Sent -> {
                emitReducer(ClearInputMessage.instance)
                emitEffect(ShowSendSuccess)
            }
        }
    }

    // Finishing is emitted only after the exit use case returns. If that call throws,
    // FinishPlayback is never emitted.
    private suspend fun exit() {
        exitUseCase.invoke()
        emitEffect(FinishPlayback.INSTANCE)
    }

    private suspend fun handleBanned() {
        emitReducer(ShowBannedView.instance)
        emitEffect(ExpectedlyEnded.instance)
    }

    // On success, Initialize receives the room id (the second element of the pair), the caller's
    // flag and the server's mute and freeze values. Blocked shows the banned flow, and Error shows
    // the init snack bar.
    private suspend fun performLaunch(
        channelAndLiveRoom: Pair<String, String>,
        isMuted: Boolean,
        isFreezeOn: Boolean
    ) {
        when (val result = launchUseCase.invoke(LaunchParams(channelAndLiveRoom, isFreezeOn))) {
            is LaunchResult.Error -> {
                emitEffect(IssueInitSnackBar)
            }
            LaunchResult.Blocked -> {
                handleBanned()
            }
            is LaunchResult.Success -> {
                emitReducer(Initialize(
                    channelAndLiveRoom.second,
                    result.liveRoom,
                    result.liveMeta,
                    result.liveState,
                    isMuted,
                    result.isMuted,
                    result.isFreezeOn
                ))

                // Each collector runs in its own coroutine, so both streams are collected at the
                // same time and launch continues without waiting for them.
                collectLiveStream(observeStreamUseCase.invoke().liveStream)
                collectLiveStream(observeManageStreamUseCase.invoke().liveStream)

                emitEffect(LiveLaunched(result.liveRoom.channelId))
                // This suspends the action's coroutine until the mute observer answers.
                if (result.isMuted) { waitForUnMute() }
            }
        }
    }

    // Each event becomes a reducer through PlaybackReducer.of. An exception in the flow ends only
    // this collector and goes to internalExceptionHandler.
    private fun collectLiveStream(stream: Flow<LiveEvent>) {
        viewModelScope.launch(internalExceptionHandler) {
            stream.collect { emitReducer(PlaybackReducer.of(it)) }
        }
    }

    // Holds the newest mute wait, so a later wait can cancel an earlier one.
    private var unMuteJob: Deferred<MuteResult?>? = null
    private suspend fun waitForUnMute() {
        // A caller still awaiting a cancelled job gets a CancellationException from await, so only
        // the newest wait can clear the muted flag.
        unMuteJob?.takeIf { it.isActive }?.cancel()
        // The mute observer runs on the IO dispatcher, and the caller suspends until it returns.
        val job = viewModelScope.async(Dispatchers.IO) {
            observeMuteUseCase.invoke()
        }
        unMuteJob = job
        // Only Unmuted changes the state. Muted and null leave the muted flag as it is.
        when (job.await()) {
            MuteResult.Muted -> Unit
            MuteResult.Unmuted -> emitReducer(UpdateMuted(false))
            else -> Unit
        }
    }

    private var retryCount = 0
    // Likes not yet added to the shown count. increaseLocalLike adds them and resets this to 0.
    private var pendingLikeCount = 0
    // Start time for restoring chat when no messages are shown yet.
    private var lastMessageTime: Long = 0
    // Every exception that reaches here, whatever its type, shows the init snack bar.
    override suspend fun handleException(e: Throwable) {
        emitEffect(IssueInitSnackBar)
    }
}
