package repository

import billing.PurchaseTicket
import billing.Ticket

interface SubscriptionRepository {
    suspend fun getTickets(): List<Ticket>
    suspend fun downgrade(productId: String, purchaseToken: String): PurchaseTicket
    suspend fun verifyPurchase(phone: String, purchaseToken: String, isConsume: Boolean): PurchaseTicket
    suspend fun getPurchaseTicket(useCache: Boolean, isReader: Boolean): PurchaseTicket?
}
