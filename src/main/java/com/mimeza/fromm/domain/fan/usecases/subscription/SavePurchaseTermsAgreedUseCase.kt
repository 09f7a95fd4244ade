/*
 * Records the user's agreement to the purchase terms in the repository's preference data source;
 * it only ever writes true.
 */
package com.mimeza.fromm.domain.fan.usecases.subscription

import repository.SubscriptionRepository
import javax.inject.Inject

class SavePurchaseTermsAgreedUseCase @Inject constructor(
    private val subscriptionRepository: SubscriptionRepository,
) {

    suspend operator fun invoke() {
        subscriptionRepository.preferenceDataSource.setPurchaseAgreed(true)
    }
}
