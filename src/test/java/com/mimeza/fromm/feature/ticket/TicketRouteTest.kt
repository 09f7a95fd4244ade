/*
 * Opens TicketActivity under the app's own application and component, as AppTest sets them up, and
 * drives it only through semantics nodes. nodes gathers the Compose trees of every window the
 * window manager holds, because the terms sheet and the dialogs sit in windows of their own.
 * button picks a clickable node whose subtree holds a given text, and click invokes its action.
 * Each test signs a fan up through the component's auth repository with a random email so that
 * runs cannot collide. It registers any store product it needs, opens the activity, then waits
 * for, clicks and checks buttons by their labels.
 */
package com.mimeza.fromm.feature.ticket

import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.android.billingclient.api.StandInBillingClient
import com.mimeza.fromm.fan.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import repository.AuthRepository
import testsupport.closeScreens
import testsupport.composeRoot
import testsupport.idleUntil
import java.time.Duration
import java.util.UUID
import testsupport.AppTest
import testsupport.monthlyTicketJson

/** The tickets as the program opens them (TicketActivity under the app's own Application and component). */
@RunWith(RobolectricTestRunner::class)
class TicketRouteTest : AppTest() {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /**
     * Depth-first list of a node and all its descendants, with the node itself first.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    /** Every window's nodes: the terms sheet and the dialogs have windows of their own. */
    private fun nodes() = WindowManagerGlobal.getInstance().let { w -> w.viewRootNames.mapNotNull { composeRoot(w.getRootView(it)) } }
        .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
    /**
     * When several clickable nodes hold the text, the last one in nodes() order is taken; null
     * means no clickable node holds it.
     */
    private fun button(text: String) = nodes().lastOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
        n.all().any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }
    /**
     * Invokes the click lambda directly; the !! fails the test if the action has none.
     */
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!()

    @Test
    fun aTicketBoughtFromItsDetailIsRefusedByTheUnpaidStoreInADialogAndNothingIsGranted() {
        // A random email gives each run a fresh fan, so the check on the server's ticketsInUse map
        // concerns only this fan.
        val email = "tickets-${UUID.randomUUID()}@example.com"
        runBlocking {
            (component.authRepositoryImplProvider.get() as AuthRepository).signUp(email, "secret-1", UUID.randomUUID().toString(), "fan", true, "", 2000)
        }
        // The product is written out in full; 4,990,000 micros is the 4.99 shown as
        // formattedPrice.
        StandInBillingClient.addProduct("""{"productId":"ticket_month_1","type":"subs","title":"Ticket","name":"Ticket",
            "description":"","subscriptionOfferDetails":[{"basePlanId":"month","offerIdToken":"offer-token",
            "pricingPhases":[{"priceAmountMicros":4990000,"priceCurrencyCode":"USD","formattedPrice":"$4.99",
            "billingPeriod":"P1M","recurrenceMode":1,"billingCycleCount":0}],"offerTags":[]}]}""")
        val activity = Robolectric.buildActivity(TicketActivity::class.java).setup().also { screens += it }.get()
        idleUntil { button("1 friend ticket") != null }
        button("1 friend ticket")!!.click()
        val change = activity.getString(R.string.btn_change)
        // The change button can appear while it is disabled, so the test waits until it no longer
        // carries the Disabled property before clicking.
        idleUntil { button(change)?.config?.contains(SemanticsProperties.Disabled) == false }
        button(change)!!.click()

        // The terms sheet: its buy stays off until the terms are ticked.
        val agree = activity.getString(R.text.purchase_term_bottom_sheet_load_string_00c7)
        idleUntil { button(agree) != null }
        assertTrue(SemanticsProperties.Disabled in button(agree)!!.config)
        // Ticks the first toggleable node found, which is what the sheet's buy button waits on.
        nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.click()
        idleUntil { SemanticsProperties.Disabled !in button(agree)!!.config }
        button(agree)!!.click()

        // The store stand-in takes no payment: the refusal is a dialog, which closes, and no ticket is in use.
        val ok = activity.getString(android.R.string.ok)
        // Waits for the dialog's OK button, clicks it, then waits until it has gone.
        idleUntil { button(ok) != null }
        button(ok)!!.click()
        idleUntil { button(ok) == null }
        // Ten 50 ms looper steps let whatever closing the dialog starts run before the checks.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // The activity is still open after the refusal.
        assertFalse(activity.isFinishing)
        assertEquals(null, server.ticketsInUse[email])
        // Removes the product registered with the billing client above.
        StandInBillingClient.clear()
    }

    @Test
    fun aTicketTheStoreListsShowsTheStoresPriceOnTheListAndItsDetail() {
        runBlocking {
            (component.authRepositoryImplProvider.get() as AuthRepository)
                .signUp("prices-${UUID.randomUUID()}@example.com", "secret-1", UUID.randomUUID().toString(), "fan", true, "", 2000)
        }
        StandInBillingClient.addProduct(monthlyTicketJson("ticket_month_1"))
        val activity = Robolectric.buildActivity(TicketActivity::class.java).setup().also { screens += it }.get()
        // A local extension: true when the node or any of its descendants shows the formatted
        // price; a null node gives false.
        fun SemanticsNode?.showsPrice() = this?.all().orEmpty().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "$4.99" } }
        // The list's row shows it; so does the detail, once the list (its benefit button) has gone.
        idleUntil { button("1 friend ticket").showsPrice() }
        assertTrue(button("1 friend ticket").showsPrice())
        button("1 friend ticket")!!.click()
        // The detail has replaced the list once the change button is present and the list's
        // benefit button is gone.
        idleUntil { button(activity.getString(R.string.btn_change)) != null && button(activity.getString(R.string.btn_ticket_benefit)) == null }
        assertTrue(nodes().any { it.showsPrice() })
        StandInBillingClient.clear()
    }

    @Test
    fun theListsBenefitButtonOpensTheBenefits() {
        runBlocking {
            (component.authRepositoryImplProvider.get() as AuthRepository)
                .signUp("benefits-${UUID.randomUUID()}@example.com", "secret-1", UUID.randomUUID().toString(), "fan", true, "", 2000)
        }
        // No store product is registered, yet the benefit button is still expected to appear.
        val activity = Robolectric.buildActivity(TicketActivity::class.java).setup().also { screens += it }.get()
        val benefit = activity.getString(R.string.btn_ticket_benefit)
        idleUntil { button(benefit) != null }
        button(benefit)!!.click()
        val title = activity.getString(R.string.ticket_benefit_content_title1)
        // Waits for the benefits' first title text to appear in any window.
        idleUntil { nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } } }
        assertTrue(nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } })
    }
}
