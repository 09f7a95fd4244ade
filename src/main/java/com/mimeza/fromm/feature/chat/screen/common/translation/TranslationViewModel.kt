package com.mimeza.fromm.feature.chat.screen.common.translation

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import kotlinx.coroutines.launch

/** A room's translation settings: on or off, and the language messages are translated into. */
data class TranslationState(
    val hostChatRoomId: String,
    val translationEnabled: Boolean,
    val translationLanguageCode: String,
) : MviState

/** What the translation screen sends to TranslationViewModel. */
interface TranslationSettingAction : MviAction

/** The screen opens on a room (its host room id): the stored settings are loaded. */
data class LoadTranslationSettings(val hostChatRoomId: String) : TranslationSettingAction

/** The fan turns translation on or off (kept once saved). */
data class ToggleTranslation(val enabled: Boolean) : TranslationSettingAction

/** Stores the shown settings for the room. */
data object SaveTranslationSettings : TranslationSettingAction

/** Loading failed. */
data object TranslationLoadFailed : MviEffect

/** The settings are stored: the screen closes. */
data object TranslationSettingsSaved : MviEffect

/**
 * The translation settings of a chat room as the app stores them for the room (off and no
 * language when none are stored); the switch changes the shown setting and saving stores it (a room
 * with no language yet takes the device's).
 */
class TranslationViewModel(
    private val chatRoomRepository: ChatRoomRepository,
) : BaseViewModel<TranslationSettingAction>(TranslationState("", false, "")) {

    override suspend fun handleException(e: Throwable) = emitEffect(TranslationLoadFailed)

    override fun action(action: TranslationSettingAction) {
        super.action(action)
        viewModelScope.launch(internalExceptionHandler) {
            when (action) {
                is LoadTranslationSettings -> {
                    val (enabled, code) = chatRoomRepository.getChatRoomTranslationSettings(action.hostChatRoomId)
                    emitReducer(InitializeTranslation(action.hostChatRoomId, enabled == true, code.orEmpty()))
                }
                is ToggleTranslation -> emitReducer(SetTranslationEnabled(action.enabled))
                SaveTranslationSettings -> {
                    val settings = state.value as TranslationState
                    if (settings.hostChatRoomId.isEmpty()) return@launch
                    val code = settings.translationLanguageCode.ifEmpty { java.util.Locale.getDefault().language }
                    chatRoomRepository.setChatRoomTranslationSettings(settings.hostChatRoomId, settings.translationEnabled, code)
                    emitEffect(TranslationSettingsSaved)
                }
            }
        }
    }
}

/** Sets the whole state. */
private data class InitializeTranslation(val hostChatRoomId: String, val enabled: Boolean, val code: String) :
    com.mimeza.fromm.core.architecture.mvi.Reducer {
    override fun reduce(state: MviState): MviState = TranslationState(hostChatRoomId, enabled, code)
}

/** Turns the shown translation on or off. */
private data class SetTranslationEnabled(val enabled: Boolean) : com.mimeza.fromm.core.architecture.mvi.Reducer {
    override fun reduce(state: MviState): MviState = (state as TranslationState).copy(translationEnabled = enabled)
}
