/*
 * Purchase callback that ignores every billing result and purchase list passed to it.
 */
package com.mimeza.fromm.fan.handler

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult

object NoOpPurchasesCallback : Function2<BillingResult, List<Purchase>?, Unit> {
    override fun invoke(p1: BillingResult, p2: List<Purchase>?) = Unit
}
