package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.core.model.common.OnboardingType
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository

data class OnboardingRequest(val type: OnboardingType)

/** Marks an onboarding as shown, so it does not show again. */
class OnboardingUseCase(private val chatRoomRepository: ChatRoomRepository) {
    suspend operator fun invoke(request: OnboardingRequest) = chatRoomRepository.setIsOnboardingShown(request.type, true)
}
