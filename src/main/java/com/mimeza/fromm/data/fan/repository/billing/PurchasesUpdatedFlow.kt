package com.mimeza.fromm.data.fan.repository.billing

import com.android.billingclient.api.Purchase
import com.microsoft.clarity.ih.b
import com.microsoft.clarity.ih.c
import com.microsoft.clarity.x7.g

/**
 * 구매 정보 결과 오브젝트
 */
internal class PurchasesUpdatedFlow(
    private val billingResult: g,
    private val purchases: List<Purchase>?,
    private val repository: BillingRepository
) {

    /**
     * Only code 0 with at least one purchase emits c(purchases). A success with null or empty
     * purchases is emitted as b, with the message and code.
     */
    suspend fun run() {
        if (billingResult.a == 0 && purchases != null && purchases.isNotEmpty()) {
            repository.flow.emit(c(purchases))
        } else {
            repository.flow.emit(b(billingResult.b, billingResult.a))
        }
    }
}
