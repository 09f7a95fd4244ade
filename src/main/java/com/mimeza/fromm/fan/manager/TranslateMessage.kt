/*
 * Awaits the caller's prepare step, then translates one message into the room's translation
 * language, with the request running on IO. Successful results go to TranslateMessageCollector and
 * failures go to onTranslated.
 */
package com.mimeza.fromm.fan.manager

import chatmodel.ChatRoomDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal suspend fun ChatManager.translateMessage(
    prepare: suspend () -> Unit,
    text: String,
    chatRoom: ChatRoomDetail,
    messageId: String,
    onTranslated: suspend (Throwable?) -> Unit,
) {
    prepare()
    translateMessageUseCase(text, chatRoom.translationLanguageCode, messageId)
        .flowOn(Dispatchers.IO)
        .catch { e -> onTranslated(e) }
        .collect(TranslateMessageCollector(this, chatRoom, onTranslated))
}
