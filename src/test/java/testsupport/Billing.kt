package testsupport

/** A monthly ticket [productId] as the store describes it ($4.99 a month, plan "month", offer "offer-token"), for StandInBillingClient.addProduct. */
fun monthlyTicketJson(productId: String) = """{"productId":"$productId","type":"subs","title":"Ticket","name":"Ticket",
    "description":"","subscriptionOfferDetails":[{"basePlanId":"month","offerIdToken":"offer-token",
    "pricingPhases":[{"priceAmountMicros":4990000,"priceCurrencyCode":"USD","formattedPrice":"$4.99",
    "billingPeriod":"P1M","recurrenceMode":1,"billingCycleCount":0}],"offerTags":[]}]}"""
