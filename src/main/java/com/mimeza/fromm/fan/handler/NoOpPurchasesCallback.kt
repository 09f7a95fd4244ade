package com.mimeza.fromm.fan.handler

import com.android.billingclient.api.Purchase
import app.billing.d_2

/**
 * Installed once a purchase result has been handled, so later purchase updates are dropped.
 */
object NoOpPurchasesCallback : Function2<d_2, List<Purchase>?, Unit> {
    override fun invoke(p1: d_2, p2: List<Purchase>?) = Unit
}
