/*
 * Works out a ticket purchase status by matching the ticket now in use against store purchases for
 * the fan app package. invoke only forwards the model's usingTicket to getStatus. getStatus
 * filters the purchases, then tries its when branches in order. The injected use case's
 * ticketMapper converts the ticket only when its originalPurchaseId equals the first filtered
 * purchase's b().
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.android.billingclient.api.Purchase
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.PurchaseTicketModel
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ValidPurchaseTicketModel
import com.microsoft.clarity.ii.i
import com.microsoft.clarity.ii.j
import com.microsoft.clarity.ii.k
import com.microsoft.clarity.ii.l
import com.microsoft.clarity.ii.m
import com.microsoft.clarity.ii.n

// 사용 중인 티켓과 이 앱의 스토어 구매내역을 비교해 상태를 반환한다.
internal class CheckCanBuyTicketInvoke1(private val args: i,
                               private val useCase: CheckCanBuyTicketUseCase) {
    suspend operator fun invoke(
        model: ValidPurchaseTicketModel,
        purchases: List<Purchase>
    ): n {
        return getStatus(model.usingTicket, purchases)
    }

    private fun getStatus(usingTicket: PurchaseTicketModel?, purchases: List<Purchase>): n {
        // Purchases whose packageName is not the fan app's are dropped before any comparison.
        val purchasesFiltered = purchases.filter { purchase ->
            purchase.c.optString("packageName") == "com.mimeza.fromm.fan"
        }
        return when {
            // With no matching purchases the result is m(args.a_2), whether or not a ticket is in
            // use.
            usingTicket == null && purchasesFiltered.isEmpty() -> m(args.a_2)
            usingTicket != null && purchasesFiltered.isEmpty() -> m(args.a_2)
            (usingTicket != null || purchasesFiltered.isEmpty()) && usingTicket?.originalPurchaseId == purchasesFiltered.firstOrNull()?.b() -> {
                val ticket = useCase.ticketMapper.e(usingTicket)
                if (ticket == null) {
                    j
                } else {
                    val status = args.a_2
                    val isNew = status.e < ticket.e_2
                    l(status, ticket, isNew)
                }
            }

            else -> {
                return k
            }
        }
    }
}
