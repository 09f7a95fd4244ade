package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public final class ProgressUpdater implements kd.k_2 {
    public final int duration;
    public final int messageIndex;
    public final ArtiChatRoomViewModel viewModel;

    public ProgressUpdater(ArtiChatRoomViewModel viewModel, int duration, int messageIndex) {
        this.viewModel = viewModel;
        this.duration = duration;
        this.messageIndex = messageIndex;
    }

    /**
     * Each call launches a new coroutine in the view model's scope on its dispatcher and returns
     * at once. Nothing here orders overlapping updates. intValue truncates fractions, so 42.9
     * becomes 42.
     */
    @Override
    public final Object invoke(Object obj) {
        int progress = ((Number) obj).intValue();
        ArtiChatRoomViewModel artiChatRoomViewModel = this.viewModel;
        artiChatRoomViewModel.getClass();
        kotlinx.coroutines.A_2.A(androidx.lifecycle.v_2.h(artiChatRoomViewModel), artiChatRoomViewModel.dispatcher, null, new com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomViewModel$updateProgress$$inlined$launchInViewModelScope$1(null, artiChatRoomViewModel, this.messageIndex, progress, this.duration), 2);
        return Wc.r_2.a;
    }
}
