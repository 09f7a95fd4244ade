/*
 * Describes a purchasable ticket product, with title, method, slot, ordering and price in both
 * text and numeric form.
 */
package billing

data class Ticket(
    val id: String,
    val productId: String,
    val title: String,
    val method: String,
    val slot: Int,
    val order: Int,
    val currency: String,
    val currencyPrice: String,
    val numericPrice: Float,
) {
    companion object {
        /**
         * Blank strings and zeros fill every field, giving a non-null default that
         * PurchaseTicket.EMPTY builds on.
         */
        val EMPTY = Ticket(
            id = "",
            productId = "",
            title = "",
            method = "",
            slot = 0,
            order = 0,
            currency = "",
            currencyPrice = "",
            numericPrice = 0f,
        )
    }
}
