package billingmodel

/** A ticket the server offers for sale, with the store's price and billing period once known. */
data class PurchaseOption(
    val productId: String,
    val duration: String,
    val displayPrice: String,
    val amount: Float,
)
