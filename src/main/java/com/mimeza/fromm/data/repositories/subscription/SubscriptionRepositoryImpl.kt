package com.mimeza.fromm.data.repositories.subscription

class SubscriptionRepositoryImpl {
    suspend fun getTickets() {
        TODO()
    }

    suspend fun downgrade(id: String, token: String) {
        TODO()
    }

    suspend fun verifyPurchase(purchaseToken: String, productId: String, acknowledged: Boolean) {
        TODO()
    }

    suspend fun getPurchaseTicket(isFromm: Boolean, acknowledged: Boolean) {
        TODO()
    }
}
