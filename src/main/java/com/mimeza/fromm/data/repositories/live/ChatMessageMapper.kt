/*
 * Turns each incoming value into a ChatMessageEvent and forwards it to the wrapped collector. A
 * value that is not a UserMessageModel, or that fails while mapping, is dropped without emitting
 * anything.
 */
package com.mimeza.fromm.data.repositories.live

import com.mimeza.fromm.data.datasource.sendbird.UserMessageModel
import kotlinx.coroutines.flow.FlowCollector
import liveevent.ChatMessage
import liveevent.ChatMessageEvent

/**
 * 전달받은 [Any?] 타입 데이터를 [ChatMessageEvent] 로 매핑하는 중개 변환 FlowCollector 클래스입니다.
 *
 * @property upstream 하위 흐름의 컬렉터입니다.
 */
internal class ChatMessageMapper(
    private val upstream: FlowCollector<ChatMessageEvent>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {

        runCatching {
            // A null or differently typed value fails this cast, and runCatching turns that
            // failure into null, so nothing is forwarded.
            val model = value as UserMessageModel

            ChatMessageEvent(
                message =
                ChatMessage(
                    message = model.message,
                    senderNickname = model.sender?.nickname ?: "",
                    id = model.messageId,
                    createdAt = model.createdAt,
                    senderId = model.sender?.userId ?: "",
                ),
            )
        }.getOrNull()?.run {
            // This call sits outside runCatching, so exceptions raised downstream, including
            // cancellation, still propagate.
            upstream.emit(this)
        }
    }
}
