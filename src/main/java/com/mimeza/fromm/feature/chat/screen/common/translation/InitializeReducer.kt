/*
 * Turns an initial translation setting into state: mode 0 replaces a TranslationState outright,
 * and any other mode copies the setting into an AccessUiState whose origin is marked as Join.
 */
package com.mimeza.fromm.feature.chat.screen.common.translation

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.live.screen.access.AccessState
import com.mimeza.fromm.feature.live.screen.access.AccessUiState
import language.findTranslationLanguage

/**
 * Mode 0 builds the translation state; any other mode updates the access state.
 */
class InitializeReducer(
    val hostChatRoomId: String,
    val translationEnabledAndCode: Pair<Boolean, String?>,
    private val mode: Int,
) : Reducer {
    override fun reduce(state: MviState): MviState = when (mode) {
        0 -> {
            // The cast only checks the incoming type: any other state throws ClassCastException,
            // and no field of the old state is kept.
            state as TranslationState
            val setting = translationEnabledAndCode
            // Example: a setting of (true, code) gives translationEnabled true and whatever
            // language findTranslationLanguage returns for that code.
            TranslationState(
                hostChatRoomId = hostChatRoomId,
                translationEnabled = setting.first,
                translationLanguage = findTranslationLanguage(setting.second),
            )
        }

        else -> (state as AccessUiState).copy(
            from = AccessState.From.Join,
            hostChatRoomId = hostChatRoomId,
            translationEnabledAndCode = translationEnabledAndCode,
        )
    }
}
