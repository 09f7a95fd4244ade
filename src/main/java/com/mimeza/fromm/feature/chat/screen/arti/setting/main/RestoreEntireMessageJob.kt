package com.mimeza.fromm.feature.chat.screen.arti.setting.main

import com.mimeza.fromm.domain.chat.usecases.ChatRoomEffect
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesParam

internal suspend fun ArtiChatSettingViewModel.restoreEntireMessageJob(state: ArtiChatSettingMainViewState) {
    val param = RestoreEntireMessagesParam(state.chatRoomDetail.physicalId)
    val result = restoreEntireMessagesUseCase(param)
    // Loading is hidden before branching, so it clears on every outcome.
    emitReducer(ArtiChatSettingMainReducerAction.HideEntireMessageLoading)

    when (result) {
        // A user cancellation is handled like success: close the dialog and show no error.
        ChatRoomEffect.CancelledByUser, ChatRoomEffect.Successful -> {
            emitEffect(ArtiChatSettingEffect.Navigation.DismissRestoreEntireMessageDialog)
        }

        // On failure, report the error, fire Execute and refresh the saved flag.
        ChatRoomEffect.Failed -> {
            emitEffect(ArtiChatSettingEffect.Navigation.ShowRestoreEntireMessageFailed)
            emitEffect(ArtiChatSettingEffect.Execute)
            emitReducer(ArtiChatSettingMainReducerAction.UpdateIsAllMessagesSaved)
        }
    }
}
