package com.mimeza.fromm.domain.chat.usecases

/**
 * Returned instead of UpdateChatRoomDetailSuccess when the update hits forbidden words.
 */
data class ForbiddenContentResult(
    val words: List<String>,
) : ChatUseCaseInput {
    override fun toString(): String = "ForbiddenContent(words=$words)"
}
