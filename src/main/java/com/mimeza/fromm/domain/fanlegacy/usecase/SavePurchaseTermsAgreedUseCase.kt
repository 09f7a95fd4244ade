/*
 * Records purchase-terms agreement by storing true under its key when the Flow is collected, then
 * emits one Unit.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl
import com.mimeza.fromm.data.fan.repository.DataStoreRepository
import com.mimeza.fromm.domain.fan.usecase.SavePurchaseTermsAgreedRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SavePurchaseTermsAgreedUseCase @Inject constructor(private val repository: DataStoreRepository) {
    /**
     * The request's fields are never read, so every collection writes the same value, true.
     */
    operator fun invoke(args: SavePurchaseTermsAgreedRequest): Flow<Unit> = flow {
        (repository as DataStoreRepositoryImpl).storeValue(true, DataStoreRepositoryImpl.PURCHASE_TERMS_AGREED_KEY)
        emit(Unit)
    }
}
