/*
 * Runs each translation action in a coroutine started by launchInViewModelScope and turns it into
 * a reducer emission, a settings update, data loading or an effect.
 */
package com.mimeza.fromm.feature.chat.screen.common.translation

internal fun TranslationViewModel.handleAction(action: TranslationAction) {
    launchInViewModelScope {
        when (action) {
            TranslationAction.UpdateTranslationSettings -> {
                updateTranslationSettings()
            }

            is TranslationAction.onSelectLanguage -> {
                emitReducer(UpdateTranslationLanguage(action.language))
            }

            is OnClickToggle -> {
                emitReducer(UpdateTranslationEnabled(action.enabled))
            }

            is OnCreate -> {
                initData(action.hostChatRoomId, action.chatRoomId)
            }

            // The unknown-error dialog sends this action, and it is answered with the MediaUrl
            // effect.
            TranslationAction.OpenMedia -> {
                emitEffect(TranslationViewModel.MediaUrl)
            }
        }
    }
}
