/*
 * Function1 that forwards each progress Integer to ArtiChatRoomViewModel.updateProgress, along
 * with the two counts fixed at construction. One instance serves every progress tick of the same
 * batch.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

public final class ProgressUpdater implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    /** How many of the files were already handled, and how many there are. */
    public final int uploadingCount;
    public final int totalCount;
    public final ArtiChatRoomViewModel viewModel;

    public ProgressUpdater(ArtiChatRoomViewModel viewModel, int uploadingCount, int totalCount) {
        this.viewModel = viewModel;
        this.uploadingCount = uploadingCount;
        this.totalCount = totalCount;
    }

    @Override
    public final kotlin.Unit invoke(Integer obj) {
        // Unboxing a null argument here throws NullPointerException before the view model is
        // reached.
        int progress = obj.intValue();
        ArtiChatRoomViewModel artiChatRoomViewModel = this.viewModel;
        // getClass throws NullPointerException when viewModel is null, so that case fails before
        // updateProgress.
        artiChatRoomViewModel.getClass();
        // The argument order is total, progress, uploading count, which differs from the
        // constructor's uploading-then-total order.
        artiChatRoomViewModel.updateProgress(this.totalCount, progress, this.uploadingCount);
        return kotlin.Unit.INSTANCE;
    }
}
