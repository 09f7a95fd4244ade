/*
 * Holds one store purchase: its ids, token, renewal flag and target user.
 */
package billing

data class MarketPurchase(
    val purchaseId: String,
    val productId: String,
    val purchaseToken: String,
    val autoRenewal: Boolean,
    val targetUserId: String,
)
