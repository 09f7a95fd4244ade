/*
 * Callback with no arguments that sends one singleton action to
 * ArtiChatRoomViewModel.handleAction, chosen by classId, and returns the unit value. Each instance
 * is bound to one view model and one classId, so repeated calls resend the same action.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public final class ChatRoomEventLambda implements kd.a_2 {
    public final int classId;
    public final ArtiChatRoomViewModel field$viewModel;

    /**
     * classId is the only input to the switch in invoke. The field is final, so the action an
     * instance sends never changes after construction.
     */
    public ChatRoomEventLambda(ArtiChatRoomViewModel viewModel, int classId) {
        this.classId = classId;
        this.field$viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Wc.r_2 unit = Wc.r_2.a;
        // classIds 7 and 8 both send OpenProfileAction, so two separate callers share one action;
        // a change to one branch doesn't affect the other.
        switch (this.classId) {
            case 0:
                this.field$viewModel.handleAction(ShowKeyboardAction.INSTANCE);
                return unit;
            case 1:
                this.field$viewModel.handleAction(DismissKeyboardAction.INSTANCE);
                return unit;
            case 2:
                this.field$viewModel.handleAction(OpenMediaAction.INSTANCE);
                return unit;
            case 3:
                this.field$viewModel.handleAction(OpenEmoticonAction.INSTANCE);
                return unit;
            case 4:
                this.field$viewModel.handleAction(ReportMessageAction.INSTANCE);
                return unit;
            case 5:
                this.field$viewModel.handleAction(ShowMentionAction.INSTANCE);
                return unit;
            case 6:
                this.field$viewModel.handleAction(ShowDeleteAction.INSTANCE);
                return unit;
            case 7:
                this.field$viewModel.handleAction(OpenProfileAction.INSTANCE);
                return unit;
            case 8:
                this.field$viewModel.handleAction(OpenProfileAction.INSTANCE);
                return unit;
            case 9:
                this.field$viewModel.handleAction(ShowMenuAction.INSTANCE);
                return unit;
            // Every classId above 9 or below 0 lands here and sends TranslateMentionAction, so an
            // unexpected id never throws; it silently sends this action.
            default:
                this.field$viewModel.handleAction(TranslateMentionAction.INSTANCE);
                return unit;
        }
    }
}
