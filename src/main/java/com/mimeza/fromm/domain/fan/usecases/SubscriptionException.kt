/*
 * Sealed subscription failures: some cases are singletons and others carry reason text, so a
 * `when` over them can be exhaustive.
 */
package com.mimeza.fromm.domain.fan.usecases

sealed class SubscriptionException: Exception(){
    data class PurchaseFailed(val reason: String): SubscriptionException()

    //유저 취소일경우
    data object UserCancelled: SubscriptionException()

    //티켓 Cnt검색 실패
    data object TicketNotFound: SubscriptionException()

    // 구매 내역 조회 실패
    data class GetPurchaseFailed(val reason: String): SubscriptionException()
    /**
     * The reason is free text and is not checked here.
     */
    data class GetProductFailed(val reason: String): SubscriptionException()

    data object PurchaseAccountMisMatch: SubscriptionException()
}
