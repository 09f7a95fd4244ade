/*
 * Loads one star's messages from the chat search use case, bounded by the optional before and
 * after dates, and merges each emitted page into the cached per-star map. onStart runs first;
 * onComplete then gets null after each merged page, the throwable if the flow fails, or null early
 * when the star has no chat room or cached list.
 */
package com.mimeza.fromm.fan.manager

import com.mimeza.fromm.domain.fanlegacy.usecase.ChatMessagesQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import java.util.Date

internal suspend fun ChatManager.getChatFromDB(
    starId: String, before: Date?, after: Date?,
    onStart: suspend () -> Unit, onComplete: suspend (Throwable?) -> Unit,
) {
    onStart()
    val chatRoom = chatRooms.value.find { it.starId == starId } ?: run { onComplete(null); return }
    val params = ChatMessagesQuery(chatRoom.chatRoomId, chatRoom.starId, before, after)
    chatSearchUseCase.execute(params)
        .flowOn(Dispatchers.IO)
        .catch { throwable -> onComplete(throwable) }
        .collectLatest { chatGroup ->
            val updatedMessages = messagesByStar.value.toMutableMap()
            // A star with no cached list is skipped, so nothing is emitted for that page.
            var messages = updatedMessages[chatGroup.starId]?.toMutableList() ?: run {
                onComplete(null); return@collectLatest
            }
            val pages = chatGroup.messages
            val firstItem = pages.firstOrNull()
            val lastItem = messages.lastOrNull()
            // Missing dates count as 0: if the cached last message is at 1000 ms and the page
            // starts at 500 ms, the page is prepended.
            val nextItemDate = firstItem?.createdAt?.time ?: 0L
            val lastItemDate = lastItem?.createdAt?.time ?: 0L
            // Newer pages go after the cached messages, older ones before them.
            if (nextItemDate >= lastItemDate) {
                messages.addAll(pages)
            } else {
                messages.addAll(0, pages)
            }
            updatedMessages[starId] = messages
            val hasMoreMap = hasMoreByStar.value.toMutableMap()
            // A page of fewer than 100 messages is treated as the last one.
            hasMoreMap[starId] = pages.size >= 100
            mutableHasMoreByStar.emit(hasMoreMap)
            mutableMessagesByStar.emit(updatedMessages)
            onComplete(null)
        }
}
