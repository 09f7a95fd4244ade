package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.core.model.common.OnboardingType
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.domain.fan.exceptions.ChatException

/** isCompleted: the mention-reply onboarding was shown; showBadge: the reply-message guide was not seen yet. */
data class MentionOnboardingResult(val isCompleted: Boolean, val showBadge: Boolean)

/** Where the reply thread stands with its onboardings. */
class GetLiveChatInfoUseCase(private val chatRoomRepository: ChatRoomRepository) {
    suspend operator fun invoke(): MentionOnboardingResult {
        // The mention onboarding has no older flag to carry over: until it is first set it was never shown.
        val mentionShown = try {
            chatRoomRepository.getIsOnboardingShown(OnboardingType.MENTION_REPLY) == true
        } catch (e: ChatException.UnsupportedOnboardingType) {
            false
        }
        return MentionOnboardingResult(mentionShown, chatRoomRepository.getIsOnboardingShown(OnboardingType.REPLY_MESSAGE) != true)
    }
}
