/*
 * One-argument callback that turns a playback event for a PlayAudio action into a view model
 * action built from that action's audio. classId 0 sends AudioPreparedAction, 1 sends
 * AudioCompletedAction, and any other value sends AudioErrorAction.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public final class ChatRoomCallback implements kd.k_2 {
    public final int classId;
    public final ChatRoomAction3 field$action;
    public final ArtiChatRoomViewModel field$viewModel;

    /**
     * field$action must be a PlayAudio, because every branch casts it. Another ChatRoomAction3
     * fails with ClassCastException only when invoke runs, not here.
     */
    public ChatRoomCallback(ArtiChatRoomViewModel viewModel, ChatRoomAction3 action, int classId) {
        this.classId = classId;
        this.field$viewModel = viewModel;
        this.field$action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        Wc.r_2 unit = Wc.r_2.a;
        switch (this.classId) {
            case 0:
                ((Long) obj).getClass();
                // The argument is cast to Long, so a non-Long throws, but its value is then
                // ignored. Only the stored audio goes into the action.
                this.field$viewModel.handleAction(new AudioPreparedAction(((PlayAudio) this.field$action).audio));
                return unit;
            case 1:
                ((Long) obj).getClass();
                this.field$viewModel.handleAction(new AudioCompletedAction(((PlayAudio) this.field$action).audio));
                return unit;
            // This branch never casts its argument, so any object, including null, is accepted.
            default:
                this.field$viewModel.handleAction(new AudioErrorAction(((PlayAudio) this.field$action).audio));
                return unit;
        }
    }
}
