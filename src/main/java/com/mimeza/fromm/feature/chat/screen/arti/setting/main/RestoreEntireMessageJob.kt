package com.mimeza.fromm.feature.chat.screen.arti.setting.main

import com.mimeza.fromm.domain.chat.usecases.ChatRoomEffect
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesParam

internal suspend fun ArtiChatSettingViewModel.restoreEntireMessageJob(state: ArtiChatSettingMainViewState) {
    val param = RestoreEntireMessagesParam(state.chatRoomDetail.physicalId)
    val result = restoreEntireMessagesUseCase(param)
    // Loading is hidden before branching, so it clears on every outcome.
    emitReducer(ArtiChatSettingMainReducerAction.HideEntireMessageLoading)

    when (result) {
        // A user cancellation closes the dialog and shows no error.
        ChatRoomEffect.CancelledByUser -> {
            emitEffect(ArtiChatSettingEffect.Navigation.DismissRestoreEntireMessageDialog)
        }

        // On success, close the dialog, fire Execute and refresh the saved flag.
        ChatRoomEffect.Successful -> {
            emitEffect(ArtiChatSettingEffect.Navigation.DismissRestoreEntireMessageDialog)
            emitEffect(ArtiChatSettingEffect.Execute)
            emitReducer(ArtiChatSettingMainReducerAction.UpdateIsAllMessagesSaved)
        }

        // On failure, report the error.
        ChatRoomEffect.Failed -> {
            emitEffect(ArtiChatSettingEffect.Navigation.ShowRestoreEntireMessageFailed)
        }
    }
}
