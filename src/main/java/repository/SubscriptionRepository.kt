package repository

import billing.PurchaseTicket
import billing.Ticket

interface SubscriptionRepository {
    /** The session's stored settings (the purchase terms agreement among them). */
    val preferenceDataSource: com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
    suspend fun getTickets(): List<Ticket>
    suspend fun downgrade(productId: String, purchaseToken: String): PurchaseTicket
    suspend fun verifyPurchase(productId: String, purchaseToken: String, isFamily: Boolean): PurchaseTicket
    suspend fun getPurchaseTicket(useCache: Boolean, isReader: Boolean): PurchaseTicket?
    /** The key of the last purchase sent for verification (see [format]). */
    suspend fun getPurchaseId(): String
    suspend fun setPurchaseId(purchaseId: String)
    /** The product of the ticket seen at the last sync; "" when there was none. */
    suspend fun getPurchaseProductId(): String
    suspend fun setPurchaseProductId(productId: String)
    /** The key of a store purchase and the server's ticket: their ids and renewal states. */
    fun format(purchaseId: String?, autoRenewing: Boolean?, familyPurchaseId: String?, familyAutoRenewing: Boolean?): String
}
