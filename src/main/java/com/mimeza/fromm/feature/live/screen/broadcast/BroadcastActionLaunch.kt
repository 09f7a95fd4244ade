/*
 * Turns one broadcast screen action into calls on the view model. Calls go three ways: screen
 * effects through emitEffect, one-shot events through postSideEffect, and work calls such as
 * refreshLive, sendChat, reportMessage or loadFrom. run takes one snapshot of the state, then
 * walks an ordered chain of type and equality checks; the first match runs and returns. Many
 * branches depend on call order, such as dismissing the message menu before opening a dialog, or
 * cancelling loading before a confirmed moderation call.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.domain.live.models.PublishType
import com.mimeza.fromm.domain.live.usecases.BlockUserParams
import com.mimeza.fromm.domain.live.usecases.DeleteMessageParams
import com.mimeza.fromm.domain.live.usecases.PinMessageParams
import com.mimeza.fromm.domain.live.usecases.RefreshLiveParams
import com.mimeza.fromm.domain.live.usecases.ReportMessageParams
import com.mimeza.fromm.domain.live.usecases.SendChatFailed
import com.mimeza.fromm.domain.live.usecases.SendChatParams
import com.mimeza.fromm.domain.live.usecases.SendChatSucceeded
import com.mimeza.fromm.domain.live.usecases.ToggleOptionParams

/**
 * Pairs a single action with the view model it acts on; these two references are the only state it
 * holds.
 */
internal class BroadcastActionLaunch(
    private val viewModel: BroadcastViewModel,
    private val action: BroadcastAction,
) {
    /**
     * Suspends so view model calls can run inline, such as sendChat, whose returned result picks
     * the follow-up effects. Actions that match no branch do nothing.
     */
    suspend fun run() {
        // Snapshot taken before any call in this run, so branches that read state see pre-action
        // values; the ConfirmDelete, ConfirmBlock and ConfirmPin branches instead re-read
        // state.value for the message.
        val state = viewModel.state.value
        if (action is StartPurchase) {
            // Does nothing when the requested ticket is already the current one; otherwise it
            // opens the detail with the flag set to true.
            if (state.ticket == action.ticket) return; viewModel.showDetail(action.ticket, true); return
        }
        if (action == ReloadAction) { viewModel.reloadAll(); return }
        if (action is ShowLoading) {
            // For ENDED, the live refresh is requested before the state change effect is emitted.
            if (action.state == LiveState.ENDED) { viewModel.refreshLive(RefreshLiveParams(state.ticket)) }
            viewModel.emitEffect(LiveStateChanged(action.state)); return
        }
        if (action == RefreshAction) { viewModel.updatePublish(PublishType.RESUME); return }
        if (action == ShowSuccess) { viewModel.updatePublish(PublishType.START); return }
        if (action == ShowError) { viewModel.emitEffect(CancelLoading); return }
        if (action == MoreClick) { viewModel.emitEffect(ShowMoreMenu); return }
        if (action == ShowFailure) { viewModel.refreshFailure(); return }
        if (action == SettingsClick) { viewModel.emitEffect(ShowSettings); return }
        if (action == EffectsClick) { viewModel.emitEffect(ShowEffects); return }
        if (action == ToggleOptionClick) {
            // The new value is the negation of the snapshot, so isOptionOn false sends true, and
            // only then is OptionToggled emitted.
            viewModel.toggleOption(ToggleOptionParams(state.ticket, !state.isOptionOn)); viewModel.emitEffect(OptionToggled); return
        }
        if (action == CloseClick) { viewModel.postSideEffect(CloseScreen); return }
        if (action == InfoClick) { viewModel.emitEffect(ShowInfo); return }
        if (action == DismissDialog) { viewModel.emitEffect(CancelLoading); return }
        if (action == EndLiveClick) { viewModel.emitEffect(ShowEndLiveDialog); return }
        if (action == ConfirmEndLive) {
            viewModel.refreshLive(RefreshLiveParams(state.ticket)); viewModel.emitEffect(ShowEndedResult); return
        }
        if (action is MessageLongClick) {
            viewModel.emitEffect(ShowMessageMenu(action.message)); viewModel.postSideEffect(MessageMenuShown); return
        }
        if (action == CloseMessageMenu) { viewModel.postSideEffect(DismissMessageMenu); return }
        if (action == ReportMessageClick) { viewModel.postSideEffect(DismissMessageMenu); viewModel.emitEffect(ShowReportDialog); return }
        if (action == CopyMessageClick) {
            val message = state.message
            // Text is copied only when a message is selected, but the menu dismissal and the
            // copied toast are posted even when message is null.
            if (message != null) { viewModel.postSideEffect(CopyText(message.text)) }
            viewModel.postSideEffect(DismissMessageMenu); viewModel.postSideEffect(ShowCopiedToast); return
        }
        if (action == DeleteMessageClick) { viewModel.postSideEffect(DismissMessageMenu); viewModel.emitEffect(ShowDeleteDialog); return }
        if (action == BlockUserClick) { viewModel.postSideEffect(DismissMessageMenu); viewModel.emitEffect(ShowBlockDialog); return }
        if (action == PinMessageClick) { viewModel.postSideEffect(DismissMessageMenu); viewModel.emitEffect(ShowPinDialog); return }
        if (action == CancelReport) { viewModel.emitEffect(CancelLoading); return }
        if (action == ConfirmReport) {
            viewModel.emitEffect(CancelLoading)
            val message = state.message
            // With no selected message the report is still sent, with an empty user id and empty
            // text, and ReportCompleted is still posted.
            viewModel.reportMessage(ReportMessageParams(state.ticket, message?.userId ?: "", message?.text ?: ""))
            viewModel.postSideEffect(ReportCompleted); return
        }
        if (action == CancelDelete) { viewModel.emitEffect(CancelLoading); return }
        if (action == ConfirmDelete) {
            viewModel.emitEffect(CancelLoading)
            // If no message is selected, loading is already cancelled but no delete call is made
            // and DeleteCompleted is not posted.
            val message = viewModel.state.value.message ?: return
            viewModel.deleteMessage(DeleteMessageParams(message.id, state.ticket))
            viewModel.postSideEffect(DeleteCompleted); return
        }
        if (action == CancelBlock) { viewModel.emitEffect(CancelLoading); return }
        if (action == ConfirmBlock) {
            viewModel.emitEffect(CancelLoading)
            val message = viewModel.state.value.message ?: return
            viewModel.blockUser(BlockUserParams(message.userId, state.ticket))
            viewModel.postSideEffect(BlockCompleted); return
        }
        if (action == CancelPin) { viewModel.emitEffect(CancelLoading); return }
        if (action == ConfirmPin) {
            viewModel.emitEffect(CancelLoading)
            val message = viewModel.state.value.message ?: return
            // Takes the ticket from live state, while the delete and block branches take it from
            // the snapshot.
            viewModel.pinMessage(PinMessageParams(viewModel.state.value.ticket, message.userId, message.text, message.createdAt))
            viewModel.postSideEffect(PinCompleted); return
        }
        if (action == HideKeyboardClick) { viewModel.postSideEffect(HideKeyboard); return }
        if (action == CancelClick) { viewModel.emitEffect(CancelLoading); return }
        if (action is ChatViewSizeAction) {
            viewModel.emitEffect(ChangeChatViewSize(action.size)); viewModel.emitEffect(CancelLoading); return
        }
        if (action == ChatInputDone) { viewModel.postSideEffect(HideKeyboard); viewModel.emitEffect(HideChatInput); return }
        if (action is SendChat) {
            // Only the two known results act; any other result leaves the chat input uncleared and
            // posts nothing.
            val result = viewModel.sendChat(SendChatParams(action.text, state.ticket))
            if (result == SendChatFailed) {
                viewModel.emitEffect(ClearChatInput); viewModel.postSideEffect(ShowSendFailed); return
            }
            if (result is SendChatSucceeded) {
                viewModel.emitEffect(ClearChatInput); viewModel.emitEffect(AddMessage(result.message)); viewModel.postSideEffect(ScrollToLatest)
            }
            return
        }
        if (action == ProductListClick) { viewModel.emitEffect(ShowProductList); return }
        if (action is StatsChanged) { viewModel.emitEffect(UpdateStats(action.stats)); return }
        if (action is MessageReceived) {
            // While throttled, a message is only added if it is more than 100 newer than the latest one.
            if (state.isThrottled) {
                // An empty message list counts as createdAt 0. With a last createdAt of 1000, a
                // message at 1100 is dropped, because 1100 is not greater than 1100, and one at
                // 1101 is added.
                val lastCreatedAt = state.messages.lastOrNull()?.createdAt ?: 0L
                if (lastCreatedAt + 100 < action.message.createdAt) { viewModel.emitEffect(AddMessage(action.message)) }
                return
            }
            viewModel.emitEffect(AddMessage(action.message)); return
        }
        if (action is ElapsedTimeChanged) { viewModel.emitEffect(UpdateElapsedTime(action.time)); return }
        if (action is ViewerCountChanged) { viewModel.emitEffect(UpdateViewerCount(action.count)); return }
        if (action == Retry) {
            // Skips the retry when the ticket's first component is empty; otherwise it reloads
            // from position 0.
            if (state.ticket.first.isEmpty()) return; viewModel.loadFrom(0L); return
        }
        if (action == NoticeClick) { viewModel.emitEffect(ShowNotice); viewModel.postSideEffect(NoticeShown); return }
        if (action == ShowConfirm) {
            // The purchase sheet opens only while the view type is ON_AIR.
            if (state.viewType != BroadcastState.ViewType.ON_AIR) return
            viewModel.emitEffect(ShowPurchaseSheet); viewModel.postSideEffect(PurchaseSheetShown()); return
        }
        if (action == EffectsShortcut) {
            if (state.effects.isEnabled) { viewModel.emitEffect(ShowEffects) }; return
        }
        if (action is SeekTo) { viewModel.loadFrom(action.position); return }
        if (action == EndClick) {
            // Ignored while already ending. A paused broadcast asks for confirmation first;
            // otherwise refreshFailure is called at once.
            if (!state.isEnding) {
                if (state.isPaused) { viewModel.emitEffect(ShowEndLiveDialog); return }
                viewModel.refreshFailure()
            }
            return
        }
        // Last check in the chain, so an action that reaches here without matching does nothing.
        if (action is VisibilityChanged) { viewModel.emitEffect(UpdateVisibility(action.visible)) }
    }
}
