package billingmodel

import billing.MarketPurchase

/** When a purchase takes over from the store purchase the fan holds: at its end (Start of the new one deferred) or at once (End of the old one now). */
sealed class PurchaseTiming {
    data class Start(val purchase: MarketPurchase) : PurchaseTiming()

    data class End(val purchase: MarketPurchase) : PurchaseTiming()

    /** No purchase held: a plain purchase. */
    data object None : PurchaseTiming()
}
