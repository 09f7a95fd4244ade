package com.mimeza.fromm.domain.fan.usecases.subscription

import repository.SubscriptionRepository

/** Whether the fan has agreed to the purchase terms (the agree sheet before the first buy); [SavePurchaseTermsAgreedUseCase] stores it. */
class GetPurchaseTermsAgreedUseCase(
    private val subscriptionRepository: SubscriptionRepository,
) {
    suspend operator fun invoke(): Boolean = subscriptionRepository.preferenceDataSource.getPurchaseAgreed()
}
