/*
 * Decides whether the requested ticket can be bought. It compares the server's ticket in use with
 * the first store purchase whose packageName matches the fixed string.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.android.billingclient.api.Purchase
import com.mimeza.fromm.base.types.AppException
import com.mimeza.fromm.data.fan.model.ValidPurchaseTicketModel
import da.UiText

private fun CheckCanBuyTicketUseCaseFlowMap.resolve(args: CheckCanBuyTicketArgs, data: ValidPurchaseTicketModel, it: List<Purchase>): Any? {
    val usingTicket = data.usingTicket
    val originalSubscription = it.firstOrNull { it.c.optString("packageName") == "com.mimeza.fromm.fan" }

    if (usingTicket == null && originalSubscription == null) {
        return NotPurchasable(args.ticket)
    } else if (usingTicket != null && originalSubscription == null) {
        return NotPurchasable(args.ticket)
    } else if (usingTicket == null && originalSubscription != null) {
        throw AppException(UiText(""), null, 8005)
    } else if (usingTicket?.originalPurchaseId != originalSubscription?.purchaseToken) {
        throw AppException(UiText(""), null, 8005)
    }

    // Reached only when both exist and their ids match; if the mapper yields null, the result is
    // NoResult.
    return usingTicket?.let {
        mapper.toTicket(it)
    }?.let {
        // Example: a ticket in use at level 3 against a requested level 2 passes true as the third
        // argument.
        Purchasable(args.ticket, it, it.level > args.ticket.level)
    } ?: NoResult
}
