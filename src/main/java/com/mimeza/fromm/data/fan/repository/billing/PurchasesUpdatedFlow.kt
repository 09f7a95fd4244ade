package com.mimeza.fromm.data.fan.repository.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * 구매 정보 결과 오브젝트
 */
internal class PurchasesUpdatedFlow(
    private val billingResult: BillingResult,
    private val purchases: List<Purchase>?,
    private val repository: BillingRepository
) {

    /**
     * Only code 0 with at least one purchase emits Purchased(purchases). A success with null or
     * empty purchases is emitted as Failed, with the message and code.
     */
    suspend fun run() {
        if (billingResult.responseCode == 0 && purchases != null && purchases.isNotEmpty()) {
            repository.flow.emit(PurchaseResult.Purchased(purchases))
        } else {
            repository.flow.emit(PurchaseResult.Failed(billingResult.debugMessage, billingResult.responseCode))
        }
    }
}
