/*
 * Runs BillingRepository.buy against StandInBillingClient with a real Robolectric activity, and
 * records how the returned flow ends. Without a recorded purchase the flow fails with
 * PurchaseException. After setPurchase it yields Unit. The client's store and the opened
 * activities are cleared after each test.
 */
package com.mimeza.fromm.data.fan.repository.billing

import testsupport.monthlyTicketJson
import android.app.Activity
import android.app.Application
import android.os.Looper
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.StandInBillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.closeScreens

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingRepositoryTest {

    /**
     * The product JSON is built for the id ticket_month, the same id that setPurchase names.
     */
    private val productJson = monthlyTicketJson("ticket_month")
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun clearStore() = StandInBillingClient.clear()

    @After
    fun close() = closeScreens(screens)

    /** Buys the product through the repository's own buy flow; returns how the flow ended. */
    private fun buy(): Result<Unit?> {
        val repository = BillingRepository()
        val product = StandInBillingClient.addProduct(productJson)
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
                .setOfferToken("offer-token").build())).build()
        // The activity is added to screens so closeScreens can tear it down after the test.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        var outcome: Result<Unit?>? = null
        // Launched on Main, this coroutine runs only when the main looper is idled below.
        CoroutineScope(Dispatchers.Main).launch {
            // firstOrNull takes one emission, or null if the flow completes empty; runCatching
            // keeps a thrown exception as the failure.
            outcome = runCatching { repository.buy(activity, params).firstOrNull() }
        }
        // Runs the queued main-thread work, including the launched coroutine, until nothing is
        // pending. outcome is set only if the flow finished within that, otherwise !! throws.
        shadowOf(Looper.getMainLooper()).idle()
        return outcome!!
    }

    @Test
    fun purchaseAttemptEndsUnpaid() {
        val error = buy().exceptionOrNull()
        assertTrue("$error", error is BillingServiceException.PurchaseException)
    }

    @Test
    fun testSetPurchaseIsSeenAsBought() {
        StandInBillingClient.setPurchase("ticket_month", "token-1")
        assertEquals(Unit, buy().getOrThrow())
    }
}
