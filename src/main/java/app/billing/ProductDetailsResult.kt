package app.billing

/**
 * Pairs a billing result with a product details list whose element type is unchecked.
 */
data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: ArrayList<*>)
