package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl
import com.microsoft.clarity.hh.e
import com.microsoft.clarity.ii.y1
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SavePurchaseTermsAgreedUseCase @Inject constructor(private val repository: e) {
    /**
     * Stores the constant true, so this can set the agreement flag but never clear it.
     */
    operator fun invoke(args: y1): Flow<Unit> = flow {
        (repository as DataStoreRepositoryImpl).storeValue(true, DataStoreRepositoryImpl.PURCHASE_TERMS_AGREED_KEY)
        emit(Unit)
    }
}
