package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.core.model.common.ForbiddenTarget
import com.mimeza.fromm.domain.fan.exceptions.CommonException
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository

class UpdateChatRoomDetailUseCase(
    private val chatRoomRepository: ChatRoomRepository,
) {
    /**
     * Returns UpdateChatRoomDetailSuccess on success, or the forbidden words for the edited field; other
     * exceptions propagate.
     */
    suspend operator fun invoke(param: ChatRoomDetailParam): Any {
        return try {
            chatRoomRepository.updateChatRoomDetail(
                param.chatRoomId,
                param.chatRoomName,
                param.nick,
                param.pushEnabled,
            )
            UpdateChatRoomDetailSuccess
        } catch (content: CommonException.ForbiddenContent) {
            // A nick change reports forbidden words under the nick target, otherwise under the name target
            val key =
                param.nick?.let { ForbiddenTarget.NICK.key ?: ForbiddenTarget.NAME.key }
                    ?: ForbiddenTarget.NAME.key
            // A missing key yields an empty word list rather than an error.
            ForbiddenContentResult(content.words[key] ?: emptyList())
        }
    }
}
