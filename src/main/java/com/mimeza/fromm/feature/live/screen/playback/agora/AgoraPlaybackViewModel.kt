/*
 * Drives a live playback screen. UI and stream events arrive as PlaybackAction values through
 * action or collectLiveStream. Each one becomes a state change through reduce, a one-shot
 * PlaybackEffect through sendEffect, or a call to an injected use case for token renewal, likes,
 * alarms or chat moderation. Screen data lives in the PlaybackScreenState held by MviViewModel,
 * while the like counters and launch time are plain fields on the view model. Within this file,
 * selectedMessage is set only by MessageLongClicked, so the message-menu and confirm actions
 * depend on a long-click having happened first.
 */
package com.mimeza.fromm.feature.live.screen.playback.agora

import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.live.models.LiveChatProvider
import com.mimeza.fromm.domain.live.models.LiveRole
import com.mimeza.fromm.domain.live.usecases.BlockChatUserParams
import com.mimeza.fromm.domain.live.usecases.BlockChatUserUseCase
import com.mimeza.fromm.domain.live.usecases.DeleteChatMessageParams
import com.mimeza.fromm.domain.live.usecases.DeleteChatMessageUseCase
import com.mimeza.fromm.domain.live.usecases.LiveUseCase
import com.mimeza.fromm.domain.live.usecases.MuteChatUserParams
import com.mimeza.fromm.domain.live.usecases.MuteChatUserUseCase
import com.mimeza.fromm.domain.live.usecases.RenewAgoraTokenParams
import com.mimeza.fromm.domain.live.usecases.RenewAgoraTokenResult
import com.mimeza.fromm.domain.live.usecases.RenewAgoraTokenUseCase
import com.mimeza.fromm.domain.live.usecases.ReportChatParams
import com.mimeza.fromm.domain.live.usecases.ReportChatUseCase
import com.mimeza.fromm.domain.live.usecases.SendLikeParams
import com.mimeza.fromm.domain.live.usecases.SendLikeUseCase
import com.mimeza.fromm.domain.live.usecases.SetLiveAlarmParams
import com.mimeza.fromm.domain.live.usecases.SetLiveAlarmUseCase
import com.mimeza.fromm.domain.live.usecases.WaitUnMuteUseCase
import com.mimeza.fromm.feature.live.screen.playback.PlaybackAction
import com.mimeza.fromm.feature.live.screen.playback.PlaybackEffect
import com.mimeza.fromm.feature.live.screen.playback.PlaybackPanel
import com.mimeza.fromm.feature.live.screen.playback.PlaybackScreenState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState.ViewType
import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Two LiveUseCase instances are injected and told apart only by their Named qualifiers, so
 * swapping the qualifier strings swaps pause and resume.
 */
class AgoraPlaybackViewModel @Inject constructor(
    private val renewAgoraTokenUseCase: RenewAgoraTokenUseCase,
    private val sendLikeUseCase: SendLikeUseCase,
    private val setLiveAlarmUseCase: SetLiveAlarmUseCase,
    private val deleteChatMessageUseCase: DeleteChatMessageUseCase,
    private val muteChatUserUseCase: MuteChatUserUseCase,
    private val blockChatUserUseCase: BlockChatUserUseCase,
    private val reportChatUseCase: ReportChatUseCase,
    @Named("pauseLive") private val pauseLiveUseCase: LiveUseCase,
    @Named("resumeLive") private val resumeLiveUseCase: LiveUseCase,
    private val waitUnMuteUseCase: WaitUnMuteUseCase
) : MviViewModel<PlaybackScreenState>() {

    // 누적된 좋아요 개수
    private var likeCount = 0
    // 서버에 보낼 좋아요 개수 (아직 전송되지 않은 누적된 좋아요)
    private var pendingLikeCount = 0
    // 마지막으로 라이브를 시작한 시간
    private var launchedAt = 0L

    /**
     * Single entry point for all actions; the whole when runs inside the launchInViewModelScope
     * block, so suspending use-case calls and early returns (return@launchInViewModelScope) affect
     * only the handling of this one action.
     */
    fun action(action: PlaybackAction) {
        launchInViewModelScope {
            when (action) {
                is PlaybackAction.Launch -> {
                    // Re-launching the same liveKey only refreshes isActive and skips
                    // performLaunch, so launchedAt keeps the time of the first launch of that key.
                    if (state.value.liveKey == action.liveKey) {
                        reduce { copy(isActive = action.isActive) }
                    } else {
                        performLaunch(action.liveKey, action.isActive, action.chatProvider)
                        // Set after performLaunch returns, so it records when launch work finished
                        // rather than when the action arrived.
                        launchedAt = System.currentTimeMillis()
                    }
                }

                is PlaybackAction.ScreenShown -> Unit

                is PlaybackAction.SelectPanel -> {
                    // Selecting the panel that is already open is ignored, so NoticePanelOpened is
                    // not re-sent on repeated taps.
                    if (state.value.panel != action.panel) {
                        when (action.panel) {
                            // Closing returns early, so the shared reduce below is not run a
                            // second time.
                            PlaybackPanel.None -> {
                                reduce { copy(panel = PlaybackPanel.None) }
                                return@launchInViewModelScope
                            }

                            // The effect is sent before the panel state changes to Notice.
                            PlaybackPanel.Notice -> sendEffect(PlaybackEffect.NoticePanelOpened)
                            PlaybackPanel.ChatList,
                            PlaybackPanel.ProductList,
                            PlaybackPanel.CouponList,
                            PlaybackPanel.Settings -> Unit
                        }
                        reduce { copy(panel = action.panel) }
                    }
                }

                is PlaybackAction.TokenWillExpire -> {
                    val currentState = state.value
                    // Renews with the current liveKey and the token carried by the action, always
                    // as SUBSCRIBER; a Renewed result is handed to the player as a RenewToken
                    // effect, and Expired falls back to createToken.
                    val result = renewAgoraTokenUseCase(
                        RenewAgoraTokenParams(currentState.liveKey, action.token, LiveRole.SUBSCRIBER)
                    )
                    when (result) {
                        is RenewAgoraTokenResult.Renewed -> sendEffect(PlaybackEffect.RenewToken(result.token))
                        RenewAgoraTokenResult.Expired -> createToken()
                    }
                }

                PlaybackAction.TokenExpired -> createToken()

                is PlaybackAction.VideoSizeChanged -> reduce { copy(videoSize = action.size) }

                is PlaybackAction.SendMessage -> sendMessage(action.message)

                is PlaybackAction.MessageReceived -> {
                    val currentState = state.value
                    // Messages from the current chat user are always appended, with no time check.
                    if (currentState.chatUser.profile.id == action.message.userId) {
                        reduce { copy(messages = messages + action.message) }
                    } else {
                        // 다른 사용자의 메시지는 마지막 메시지보다 100 이상 늦은 경우에만 추가
                        val lastCreatedAt = currentState.messages.lastOrNull()?.createdAt ?: 0L
                        // Example: if the last message has createdAt 1000, an incoming 1100 is
                        // dropped (1100 is not less than 1100) and 1101 is kept. With an empty
                        // list the base is 0. The base is the last message of any sender,
                        // including the user's own.
                        if (lastCreatedAt + 100 < action.message.createdAt) {
                            reduce { copy(messages = messages + action.message) }
                        }
                    }
                }

                PlaybackAction.CloseClicked -> requestExit()

                PlaybackAction.HideChatInput -> reduce { copy(isChatInputVisible = false) }

                // Order matters: isExiting is raised first, then the player is told to release,
                // then isPlaying is cleared, and only then does exit run.
                PlaybackAction.ExitConfirmed -> {
                    reduce { copy(isExiting = true) }
                    sendEffect(PlaybackEffect.ReleasePlayer)
                    reduce { copy(isPlaying = false) }
                    exit()
                }

                PlaybackAction.MoreClicked -> sendEffect(PlaybackEffect.ShowMoreMenu)

                PlaybackAction.PlayerReady -> Unit

                PlaybackAction.ChatInputClicked -> {
                    // The input is shown even for guests; a guest also gets RequireLogin.
                    reduce { copy(isChatInputVisible = true) }
                    if (state.value.isGuest) {
                        sendEffect(PlaybackEffect.RequireLogin)
                    }
                }

                // Counters only change locally here; nothing reaches the server until
                // SendPendingLikes.
                PlaybackAction.LikeClicked -> {
                    val currentState = state.value
                    likeCount++
                    pendingLikeCount++
                    sendEffect(PlaybackEffect.PlayLikeAnimation)
                }

                PlaybackAction.IncreaseLocalLike -> increaseLocalLike()

                PlaybackAction.SendPendingLikes -> {
                    // The pending count is captured and cleared before the suspending call, so
                    // likes tapped while it runs go into the next batch instead of being sent
                    // twice. With no new likes, the use case is still called with 0.
                    val count = pendingLikeCount
                    pendingLikeCount = 0
                    sendLikeUseCase(SendLikeParams(count))
                }

                is PlaybackAction.ViewerCountChanged -> reduce { copy(viewerCount = action.count) }

                PlaybackAction.ShowChatList -> reduce { copy(isChatListVisible = true) }

                PlaybackAction.HideChatList -> reduce { copy(isChatListVisible = false) }

                PlaybackAction.OnStop -> pauseLiveUseCase()

                PlaybackAction.OnResume -> {
                    val currentState = state.value
                    // Resume work runs only when the second part of liveKey is non-empty and the
                    // view is ON_AIR; otherwise nothing is resumed or restored.
                    if (currentState.liveKey.second.isEmpty()) return@launchInViewModelScope
                    if (currentState.viewType != ViewType.ON_AIR) return@launchInViewModelScope
                    // Steps run one after another: resume first, then restore, then recent
                    // messages.
                    resumeLiveUseCase()
                    restoreLiveManage()
                    restoreRecentMessages()
                }

                is PlaybackAction.MessageLongClicked -> {
                    // Stores the target message for the later Copy, Report, Block, Mute and Delete
                    // handlers.
                    reduce { copy(selectedMessage = action.message) }
                    sendEffect(PlaybackEffect.ShowMessageMenu)
                }

                PlaybackAction.ReportMenuClicked -> {
                    sendEffect(PlaybackEffect.DismissMessageMenu)
                    sendEffect(PlaybackEffect.ShowReportDialog)
                }

                PlaybackAction.CopyMenuClicked -> {
                    val selectedMessage = state.value.selectedMessage
                    // DismissMessageMenu and ShowCopiedToast are sent even when no message is
                    // selected; only the clipboard copy is skipped.
                    if (selectedMessage != null) {
                        sendEffect(PlaybackEffect.CopyToClipboard(selectedMessage.message))
                    }
                    sendEffect(PlaybackEffect.DismissMessageMenu)
                    sendEffect(PlaybackEffect.ShowCopiedToast)
                }

                PlaybackAction.BlockMenuClicked -> {
                    sendEffect(PlaybackEffect.DismissMessageMenu)
                    sendEffect(PlaybackEffect.ShowBlockDialog)
                }

                PlaybackAction.MuteMenuClicked -> {
                    sendEffect(PlaybackEffect.DismissMessageMenu)
                    sendEffect(PlaybackEffect.ShowMuteDialog)
                }

                PlaybackAction.DeleteMenuClicked -> {
                    sendEffect(PlaybackEffect.DismissMessageMenu)
                    sendEffect(PlaybackEffect.ShowDeleteDialog)
                }

                PlaybackAction.MessageMenuDismissed -> sendEffect(PlaybackEffect.DismissMessageMenu)

                is PlaybackAction.ChatViewSizeChanged -> reduce { copy(chatViewSize = action.size) }

                PlaybackAction.ShareSheetClicked -> {
                    sendEffect(PlaybackEffect.DismissSheet)
                    sendEffect(PlaybackEffect.OpenShare)
                }

                PlaybackAction.SheetDismissed -> sendEffect(PlaybackEffect.DismissSheet)

                PlaybackAction.SettingsClicked -> sendEffect(PlaybackEffect.OpenSettings)

                PlaybackAction.ProductSheetClicked -> {
                    sendEffect(PlaybackEffect.DismissSheet)
                    sendEffect(PlaybackEffect.OpenProducts)
                }

                PlaybackAction.AlarmConfirmed -> {
                    setLiveAlarmUseCase(SetLiveAlarmParams(state.value.liveKey))
                    reduce { copy(panel = PlaybackPanel.None) }
                }

                is PlaybackAction.InputTextChanged -> reduce { copy(inputText = action.text) }

                PlaybackAction.DeleteMessageConfirmed -> {
                    val currentState = state.value
                    // With no selected message, nothing is deleted and no toast is shown.
                    val selectedMessage = state.value.selectedMessage ?: return@launchInViewModelScope
                    deleteChatMessageUseCase(DeleteChatMessageParams(selectedMessage.id, currentState.liveKey))
                    sendEffect(PlaybackEffect.ShowMessageDeleted)
                }

                PlaybackAction.Banned -> handleBanned()

                PlaybackAction.KeyboardShown -> reduce { copy(isKeyboardVisible = true) }

                PlaybackAction.KeyboardHidden -> reduce { copy(isKeyboardVisible = false) }

                // This coroutine stays suspended for the whole mute: isMuted is true until
                // waitForUnMute returns, and only then is it cleared.
                PlaybackAction.Muted -> {
                    reduce { copy(isMuted = true) }
                    waitForUnMute()
                    reduce { copy(isMuted = false) }
                }

                PlaybackAction.ReportConfirmed -> {
                    val currentState = state.value
                    val selectedMessage = currentState.selectedMessage
                    // Unlike Block, Mute and Delete, the report is still sent without a selected
                    // message, using empty user id and text, and ShowReported follows.
                    reportChatUseCase(
                        ReportChatParams(
                            currentState.liveKey,
                            selectedMessage?.userId ?: "",
                            selectedMessage?.message ?: ""
                        )
                    )
                    sendEffect(PlaybackEffect.ShowReported)
                }

                PlaybackAction.BlockConfirmed -> {
                    val currentState = state.value
                    // Without a selected message, the handler returns before blocking or showing
                    // ShowBlocked.
                    val selectedMessage = state.value.selectedMessage ?: return@launchInViewModelScope
                    blockChatUserUseCase(BlockChatUserParams(selectedMessage.userId, currentState.liveKey))
                    sendEffect(PlaybackEffect.ShowBlocked)
                }

                PlaybackAction.MuteConfirmed -> {
                    val selectedMessage = state.value.selectedMessage ?: return@launchInViewModelScope
                    // The mute request carries the message text and createdAt as well as the user
                    // id, taken from the selected message.
                    muteChatUserUseCase(
                        MuteChatUserParams(
                            state.value.liveKey,
                            selectedMessage.userId,
                            selectedMessage.message,
                            selectedMessage.createdAt
                        )
                    )
                    sendEffect(PlaybackEffect.ShowMuted)
                }

                PlaybackAction.BackPressed -> {
                    val currentState = state.value
                    // Back is ignored in picture-in-picture. Otherwise it first closes an open
                    // chat input, and only a second press asks to exit.
                    if (!currentState.isInPictureInPicture) {
                        if (currentState.isChatInputVisible) {
                            reduce { copy(isChatInputVisible = false) }
                        } else {
                            requestExit()
                        }
                    }
                }

                is PlaybackAction.PictureInPictureChanged ->
                    reduce { copy(isInPictureInPicture = action.isInPictureInPicture) }

                PlaybackAction.ScreenHidden -> Unit

                is PlaybackAction.PlayerEvent -> Unit
            }
        }
    }

    /**
     * Each item from the stream is routed through action, so stream events are handled exactly
     * like UI events.
     */
    fun collectLiveStream(stream: Flow<PlaybackAction>) {
        launchInViewModelScope {
            stream.collect { action(it) }
        }
    }

    private suspend fun createToken() {
    }

    private suspend fun requestExit() {
    }

    private suspend fun increaseLocalLike() {
    }

    private suspend fun performLaunch(
        liveKey: Pair<String, String>,
        isActive: Boolean,
        chatProvider: LiveChatProvider
    ) {
    }

    private suspend fun restoreLiveManage() {
    }

    private suspend fun restoreRecentMessages() {
    }

    private suspend fun sendMessage(message: String) {
    }

    suspend fun exit() {
    }

    suspend fun handleBanned() {
    }

    suspend fun waitForUnMute() {
        // The use case runs on Dispatchers.IO; withContext suspends the caller until it returns,
        // which is what keeps the Muted handler waiting.
        withContext(Dispatchers.IO) { waitUnMuteUseCase() }
    }
}
