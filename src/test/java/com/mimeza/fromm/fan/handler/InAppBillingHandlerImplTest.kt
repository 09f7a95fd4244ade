package com.mimeza.fromm.fan.handler

import testsupport.closeScreens
import testsupport.monthlyTicketJson
import android.app.Activity
import android.app.Application
import android.os.Looper
import billingmodel.PurchaseOption
import billingmodel.PurchaseTiming
import com.android.billingclient.api.StandInBillingClient
import com.mimeza.fromm.domain.fan.exceptions.SubscriptionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The ticket billing handler against the stand-in store (which answers unpaid unless a test sets a purchase). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppBillingHandlerImplTest {
    /**
     * Activity controllers opened during a test; closeScreens closes them after it.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    private val handler = InAppBillingHandlerImpl(RuntimeEnvironment.getApplication())
    private val productJson = monthlyTicketJson("ticket_month")

    @After
    fun clearStore() = StandInBillingClient.clear()

    @Test
    fun ticketsTakeTheStorePriceAndUnknownOnesAreDropped() = runBlocking {
        StandInBillingClient.addProduct(productJson)
        // Both offered options carry empty period and price. Only ticket_month, which the store
        // knows, survives, and it is filled from monthlyTicketJson.
        val offered = listOf(PurchaseOption("ticket_year", "", "", 0f), PurchaseOption("ticket_month", "", "", 0f))

        assertEquals(listOf(PurchaseOption("ticket_month", "P1M", "$4.99", 4.99f)), handler.getAvailableTickets(offered))
    }

    @Test
    fun aBuyEndsUnpaid() {
        StandInBillingClient.addProduct(productJson)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        var outcome: Result<Boolean>? = null
        CoroutineScope(Dispatchers.Main).launch {
            outcome = runCatching { handler.buy("ticket_month", "fan-1", PurchaseTiming.None, activity) }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SubscriptionException.PurchaseFailed("unpaid"), outcome!!.exceptionOrNull())
    }

    @Test
    fun onlyThisAppsPurchaseCountsAsTheMarketPurchase() = runBlocking {
        // A purchase under another package name is ignored, so getMarketPurchase returns null.
        StandInBillingClient.setPurchase("ticket_month", "token-other", packageName = "com.other.app")
        assertNull(handler.getMarketPurchase())

        StandInBillingClient.setPurchase("ticket_month", "token-1", packageName = "com.example.fanapp")
        assertEquals("token-1", handler.getMarketPurchase()!!.purchaseToken)
    }
}
