/*
 * Pairs a Play Billing result with an untyped list of product details.
 */
package app.billing

import com.android.billingclient.api.BillingResult

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: ArrayList<*>)
