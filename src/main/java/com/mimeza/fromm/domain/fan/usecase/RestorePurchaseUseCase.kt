/*
 * Maps each emitted purchase list to a restore request for its first purchase and that purchase's
 * token.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.android.billingclient.api.Purchase
import com.mimeza.fromm.base.exceptions.BillingServiceException
import com.mimeza.fromm.data.fan.repository.BillingDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * 가장 최근 구매 목록의 첫 구매를 복원한다.
 */
class RestorePurchaseUseCase(
        private val billingDataSource: BillingDataSource,
) {

    /**
     * flatMapLatest cancels an older list's restore when a newer list arrives.
     */
    operator fun invoke(purchases: Flow<List<Purchase>>): Flow<Unit> = purchases.flatMapLatest { purchaseList ->
        val purchase = purchaseList.firstOrNull()
        val productId = purchase?.a()?.firstOrNull()
        // An empty list, or a null or empty a(), throws RestoreException and fails the returned
        // flow.
        if (purchase == null || productId == null) throw BillingServiceException.RestoreException()
        val purchaseToken = purchase.purchaseToken
        billingDataSource.restorePurchase(productId, purchaseToken, true)
    }

}
