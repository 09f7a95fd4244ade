/*
 * Routes each main-settings action either to a view-model operation, such as loading, refreshing,
 * restoring or toggling push, or to a navigation effect emitted for the screen.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main

internal suspend fun ArtiChatSettingViewModel.handleAction(action: ArtiChatSettingMainViewModelAction) {
    when (action) {
        ArtiChatSettingMainViewModelAction.RefreshChatMessages -> refreshRecentMessage()
        ArtiChatSettingMainViewModelAction.RestoreEntireMessages -> restoreEntireMessage()
        is ArtiChatSettingMainViewModelAction.LoadChatRoomDetail -> getChatRoomDetail(action.hostChatRoomId, action.chatRoomId)
        ArtiChatSettingMainViewModelAction.GoBack -> emitEffect(ArtiChatSettingEffect.Navigation.GoBack)
        ArtiChatSettingMainViewModelAction.OnPremiumClick -> emitEffect(ArtiChatSettingEffect.Navigation.ShowPremiumBottomSheet)
        ArtiChatSettingMainViewModelAction.OpenFavoriteList -> emitEffect(ArtiChatSettingEffect.Navigation.FavoriteListComposable)
        ArtiChatSettingMainViewModelAction.OpenTranslationLanguages -> emitEffect(ArtiChatSettingEffect.Navigation.TranslationLanguagesComposable)
        ArtiChatSettingMainViewModelAction.OpenReportUser -> emitEffect(ArtiChatSettingEffect.Navigation.ReportUserComposable)
        is ArtiChatSettingMainViewModelAction.OnTogglePushEnabled -> updatePushEnabled(action.enabled)
        ArtiChatSettingMainViewModelAction.ShowConfirmRestoreEntireMessagesDialog -> emitEffect(ArtiChatSettingEffect.Navigation.ShowConfirmRestoreEntireMessageDialog)
        // Cancelling the stored job stops a restore that is still running. The safe call skips a
        // null job, so the dialog is dismissed whether or not a restore was in progress.
        ArtiChatSettingMainViewModelAction.CancelRestoringEntireMessages -> {
            job?.cancel()
            emitEffect(ArtiChatSettingEffect.Navigation.DismissRestoreEntireMessageDialog)
        }
    }
}
