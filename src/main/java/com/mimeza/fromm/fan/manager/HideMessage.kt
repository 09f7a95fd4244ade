/*
 * Hides one star's chat message through the hide use case on the IO dispatcher. Flow errors go to
 * onComplete, and emissions go to a HideMessageCollector.
 */
package com.mimeza.fromm.fan.manager

import com.mimeza.fromm.domain.fanlegacy.usecase.HideChatMessageParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal suspend fun ChatManager.hideMessage(
    starId: String, chatId: String, onComplete: suspend (Throwable?) -> Unit,
) {
    val params = HideChatMessageParams(starId, chatId)
    hideChatMessageUseCase.execute(params)
        .flowOn(Dispatchers.IO)
        .catch { throwable -> onComplete(throwable) }
        .collect(HideMessageCollector(this, starId, onComplete, chatId))
}
