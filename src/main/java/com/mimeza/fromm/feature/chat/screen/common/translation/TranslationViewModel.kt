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

/** Loading failed. */
data object TranslationLoadFailed : MviEffect

/**
 * The translation settings of a chat room as the app stores them for the room (off and no
 * language when none are stored). Changing them waits on a repository method that stores them.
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
            }
        }
    }
}

/** Sets the whole state. */
private data class InitializeTranslation(val hostChatRoomId: String, val enabled: Boolean, val code: String) :
    com.mimeza.fromm.core.architecture.mvi.Reducer {
    override fun reduce(state: MviState): MviState = TranslationState(hostChatRoomId, enabled, code)
}
