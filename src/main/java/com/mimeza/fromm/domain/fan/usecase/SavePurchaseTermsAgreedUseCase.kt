/*
 * Records purchase-terms agreement inside a cold flow and emits one Unit after storing it.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepository
import kotlinx.coroutines.flow.flow

class SavePurchaseTermsAgreedUseCase(private val repository: DataStoreRepository) {
    operator fun invoke(args: SavePurchaseTermsAgreedRequest) = flow {
        repository.setPurchaseAgreed(true)

        // Emits only after setPurchaseAgreed returns.
        emit(Unit)
    }
}
