/*
 * Runs the ticket purchase use case end to end over the backend test base and
 * StandInBillingClient. Before each test a fan signs up and one monthly product is registered with
 * the billing client. After each test the activities close, the billing client is cleared and the
 * coroutine scope is cancelled. buy launches the use case on the main dispatcher, pumps the main
 * looper by hand until it finishes, then returns its effect or rethrows its failure. The tests
 * compare that effect with FailedEffect or MismatchEffect and check that the repository holds no
 * purchase.
 */
package com.mimeza.fromm.feature.ticket

import testsupport.monthlyTicketJson
import testsupport.BackendTest
import android.app.Activity
import android.app.Application
import android.os.Looper
import billing.NewPurchase
import billing.Ticket
import com.android.billingclient.api.StandInBillingClient
import com.mimeza.fromm.data.repositories.subscription.FanRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.SubscriptionRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.subscription.Effect
import com.mimeza.fromm.domain.fan.usecases.subscription.FailedEffect
import com.mimeza.fromm.domain.fan.usecases.subscription.MismatchEffect
import com.mimeza.fromm.domain.fan.usecases.subscription.PurchaseTicketUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.VersionState
import com.mimeza.fromm.fan.handler.InAppBillingHandlerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testsupport.closeScreens
import java.lang.ref.WeakReference

/** Buying a ticket through the billing handler and the store stand-in, which takes no payment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseTicketTest : BackendTest("purchase_test") {
    /**
     * The repository and the use case each get their own InAppBillingHandlerImpl instance.
     */
    private val subscriptions = SubscriptionRepositoryImpl(preferences, cache, appApi, InAppBillingHandlerImpl(context))
    private val useCase = PurchaseTicketUseCase(InAppBillingHandlerImpl(context), subscriptions, FanRepositoryImpl(preferences, cache, appApi))
    /**
     * Its product id matches the product registered with the billing client in signIn.
     */
    private val ticket = Ticket("ticket-1", "ticket_month_1", "1 friend ticket", "monthly", 1, 1, "USD", "$4.99", 4.99f)
    private val scope = CoroutineScope(Dispatchers.Main)
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() = runBlocking {
        signUpAndIn("buyer@example.com")
        StandInBillingClient.addProduct(monthlyTicketJson("ticket_month_1"))
        Unit
    }

    @After
    fun stop() {
        closeScreens(screens)
        StandInBillingClient.clear()
        scope.cancel()
    }

    private fun buy(): Effect? {
        // The use case receives the activity only through a WeakReference, so its controller is
        // kept in screens, which also closes it after the test.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        var outcome: Result<Effect>? = null
        // runCatching keeps an exception from being lost inside the launched coroutine; getOrThrow
        // below rethrows it on the test thread.
        scope.launch { outcome = runCatching { useCase(VersionState(ticket, NewPurchase, WeakReference(activity))) } }
        // The coroutine runs on the main looper, which is not advanced on its own here, so the
        // loop idles it every 10 ms for at most 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        while (outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If the deadline passed, outcome is still null and the !! fails the test.
        return outcome!!.getOrThrow()
    }

    @Test
    fun buyingEndsUnpaidAndNothingIsVerified() {
        assertEquals(FailedEffect, buy())
        // No purchase went to the backend, so no purchase key was stored and no ticket is in use.
        assertEquals("", runBlocking { subscriptions.getPurchaseId() })
        assertEquals(null, runBlocking { subscriptions.getPurchaseTicket(true, false) })
    }

    @Test
    fun aFirstPurchaseIsRefusedWhileTheStoreHoldsOne() {
        // The store now holds a purchase of the same product, so a first purchase of it ends in
        // MismatchEffect.
        StandInBillingClient.setPurchase("ticket_month_1", "token-1", packageName = "com.example.fanapp")
        assertEquals(MismatchEffect, buy())
    }
}
