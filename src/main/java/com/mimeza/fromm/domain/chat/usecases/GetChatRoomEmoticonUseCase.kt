package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.domain.chat.repositories.EmoticonRepository
import kotlinx.coroutines.coroutineScope

class GetChatRoomEmoticonUseCase(
    private val chatRoomRepository: ChatRoomRepository,
    private val emoticonRepository: EmoticonRepository
) {
    /**
     * Wraps getChatRoomEmoticon in coroutineScope, so any work it launches completes or is
     * cancelled together before this returns.
     */
    suspend operator fun invoke(request: EmoticonRequest) =
        coroutineScope {
            getChatRoomEmoticon(
                emoticonRepository = emoticonRepository,
                chatRoomRepository = chatRoomRepository,
                chatRoomId = request.chatRoomId,
                isEmoticonOnboarded = request.isEmoticonOnboarded,
            )
        }
}
