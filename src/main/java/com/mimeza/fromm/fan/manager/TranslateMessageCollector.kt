/*
 * Writes each emitted translation result into the chat manager's copy of the star's message, then
 * calls onTranslated with null, so one emission means one applied result.
 */
package com.mimeza.fromm.fan.manager

import chatmodel.ChatRoomDetail
import com.mimeza.fromm.domain.chat.usecases.TranslateMessageResult
import kotlinx.coroutines.flow.FlowCollector

/** A message's translation (see ChatManager.translateMessage): the star's kept message takes it, then [onTranslated] runs. */
internal class TranslateMessageCollector(
    private val manager: ChatManager,
    private val chatRoom: ChatRoomDetail,
    private val onTranslated: suspend (Throwable?) -> Unit,
) : FlowCollector<TranslateMessageResult> {
    override suspend fun emit(value: TranslateMessageResult) {
        val translated = value.translated
        manager.applyTranslation(chatRoom.starId, translated.messageId, translated.languageCode, translated.translatedText)
        // Null reports success, and it runs only after applyTranslation has returned.
        onTranslated(null)
    }
}
