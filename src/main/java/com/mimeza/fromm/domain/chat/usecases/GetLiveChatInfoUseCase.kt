package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.core.model.common.OnboardingType
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository

/** isCompleted: the mention-reply onboarding was shown; showBadge: the reply-message guide was not seen yet. */
data class MentionOnboardingResult(val isCompleted: Boolean, val showBadge: Boolean)

/** Where the reply thread stands with its onboardings. */
class GetLiveChatInfoUseCase(private val chatRoomRepository: ChatRoomRepository) {
    suspend operator fun invoke() = MentionOnboardingResult(
        chatRoomRepository.getIsOnboardingShown(OnboardingType.MENTION_REPLY) == true,
        chatRoomRepository.getIsOnboardingShown(OnboardingType.REPLY_MESSAGE) != true,
    )
}
