/*
 * Loads the chat room history for starId and hands each emission to a ChatRoomCollector.
 */
package com.mimeza.fromm.fan.ui.chat

import com.mimeza.fromm.domain.fanlegacy.usecase.StarChatRoomParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

// 채팅방 설정 및 데이터 로딩
internal suspend fun ChatViewModel.setupChatRoom(
    starId: String,
    complete: (() -> Unit)?
) {
    // Only upstream failures reach handleError; collector exceptions propagate to the caller.
    historyUseCases(StarChatRoomParams(starId))
        .flowOn(Dispatchers.IO)
        .catch { error -> handleError(error) }
        .collect(ChatRoomCollector(this, starId, complete))
}
