package com.mimeza.fromm.fan.ui.ticket

import testsupport.AppTest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.domain.fan.usecases.subscription.GetPurchaseTermsAgreedUseCase
import com.mimeza.fromm.fan.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import repository.SubscriptionRepository
import java.util.UUID
import testsupport.closeScreens
import testsupport.idleUntil
import testsupport.texts

/**
 * The older ticket screens as the program hosts them (fan.ui.ticket.TicketActivity, its component's
 * view models, ticket_graph's list) over the backend replacement: the list shows the tickets on
 * sale, and with the store stand-in taking no payment the fan has no ticket in use; the toolbar
 * opens the benefit guide. A ticket's row opens its detail, whose buy asks for the purchase terms
 * first; once they are agreed the buy goes to the store, which takes no payment: the ticket stays
 * unbought and no completion screen opens. With a ticket in use, another ticket's row opens it as a
 * change, whose buy ends the same way.
 */
@RunWith(RobolectricTestRunner::class)
class TicketActivityTest : AppTest() {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    @Test
    fun theListShowsTheTicketsOnSaleAndNoTicketInUseAndOpensTheBenefitGuide() {
        signUpFan("oldticket-${UUID.randomUUID()}@example.com")

        val activity = Robolectric.buildActivity(TicketActivity::class.java).setup().also { screens += it }.get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_ticket)
        idleUntil { list.texts(R.id.tv_ticket_title).size == 2 }

        assertEquals(listOf("1 friend ticket", "2 friend ticket"), list.texts(R.id.tv_ticket_title))
        assertEquals(listOf("monthly", "monthly"), list.texts(R.id.tv_ticket_method))
        // Only the header and the two tickets on sale: no row of a ticket in use.
        assertEquals(3, list.adapter!!.itemCount)

        // The toolbar's benefit text opens the benefit guide: its header and three benefits.
        activity.requireViewById<TextView>(R.id.text_toolbar_right).performClick()
        idleUntil { activity.findViewById<RecyclerView>(R.id.recycler_benefit)?.texts(R.id.tv_ticket_title)?.size == 4 }
        val benefits = activity.requireViewById<RecyclerView>(R.id.recycler_benefit)
        assertEquals(listOf(R.string.ticket_benefit_header_title, R.string.ticket_benefit_content_title1,
            R.string.ticket_benefit_content_title2, R.string.ticket_benefit_content_title3).map { activity.getString(it) },
            benefits.texts(R.id.tv_ticket_title))
    }

    private fun View.firstWithText(id: Int, text: String): View? = when {
        this.id == id && this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstWithText(id, text) }
        else -> null
    }

    /** Ticks the open terms sheet and agrees; the buy goes on to the store, whose refusal dialog shows. */
    private fun agreeToTheTermsAndAwaitTheStoresRefusal(activity: TicketActivity) {
        val fragments = { activity.supportFragmentManager.findFragmentById(R.id.nav_host_ticket)!!.childFragmentManager.fragments }
        // The graph's destination changes at once; the sheet's fragment is added by a later transaction.
        val sheet = { fragments().firstOrNull { it is com.mimeza.fromm.fan.ui.ticket.agree.TicketAgreeBottomSheetFragment && it.view != null } }
        idleUntil { sheet() != null }
        sheet()!!.requireView().requireViewById<AppCompatCheckBox>(R.id.checkbox).isChecked = true
        sheet()!!.requireView().requireViewById<View>(R.id.btn_agree).performClick()
        idleUntil { fragments().any { it is DefaultDialog && it.dialogTag == "PurchaseForbiddenDialog" } }
        assertNotNull(fragments().firstOrNull { it is DefaultDialog && it.dialogTag == "PurchaseForbiddenDialog" })
    }

    @Test
    fun aTicketRowOpensItsDetailWhoseBuyAsksForTheTermsAndStaysUnboughtWithTheStoreUnpaid() {
        signUpFan("oldticket2-${UUID.randomUUID()}@example.com")
        val activity = Robolectric.buildActivity(TicketActivity::class.java).setup().also { screens += it }.get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_ticket) as NavHostFragment).navController
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_ticket)
        idleUntil { list.texts(R.id.tv_ticket_title).size == 2 }

        // The row of the 2-friend ticket opens its detail, which shows that ticket.
        (list.firstWithText(R.id.tv_ticket_title, "2 friend ticket")!!.parent as View).performClick()
        idleUntil { navController.currentDestination?.id == R.id.ticket_detail && activity.findViewById<View>(R.id.btn_buy) != null }
        assertEquals(R.id.ticket_detail, navController.currentDestination?.id)
        val detail = activity.supportFragmentManager.findFragmentById(R.id.nav_host_ticket)!!.childFragmentManager.primaryNavigationFragment!!
        assertEquals(listOf("2 friend ticket"), detail.requireView().texts(R.id.tv_ticket_title))

        // Buying without the purchase terms agreed opens the terms sheet instead of the store.
        detail.requireView().requireViewById<View>(R.id.btn_buy).performClick()
        idleUntil { navController.currentDestination?.id == R.id.ticket_agree }
        assertEquals(R.id.ticket_agree, navController.currentDestination?.id)
        val subscription = component.subscriptionRepositoryImplProvider.get() as SubscriptionRepository
        assertFalse(runBlocking { GetPurchaseTermsAgreedUseCase(subscription)() })

        // Agreeing stores the agreement and goes on with the buy; the store stand-in takes no
        // payment, so the detail says the ticket can't be bought and no completion screen opens.
        agreeToTheTermsAndAwaitTheStoresRefusal(activity)
        assertTrue(runBlocking { GetPurchaseTermsAgreedUseCase(subscription)() })
        assertEquals(R.id.ticket_detail, navController.currentDestination?.id)
        assertEquals(null, runBlocking { subscription.getPurchaseTicket(false, false) })
    }

    @Test
    fun aFanWithATicketInUseBuysAnotherTicketAsAChangeAndTheStoreUnpaidRefusesIt() {
        val email = "oldticket3-${UUID.randomUUID()}@example.com"
        signUpFan(email)
        val inUse = server.ticketsOnSale.first { it["slot"] == 1 }
        server.ticketsInUse[email] = inUse
        val activity = Robolectric.buildActivity(TicketActivity::class.java).setup().also { screens += it }.get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_ticket) as NavHostFragment).navController
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_ticket)
        // The header, the ticket in use and the two tickets on sale.
        idleUntil { list.adapter!!.itemCount == 4 }
        list.scrollToPosition(3)
        idleUntil { list.firstWithText(R.id.tv_ticket_title, "2 friend ticket") != null }

        // The 2-friend ticket's row opens its detail as a change of the ticket in use, with a buy.
        (list.firstWithText(R.id.tv_ticket_title, "2 friend ticket")!!.parent as View).performClick()
        idleUntil { navController.currentDestination?.id == R.id.ticket_detail && activity.findViewById<View>(R.id.btn_buy) != null }
        val detail = activity.supportFragmentManager.findFragmentById(R.id.nav_host_ticket)!!.childFragmentManager.primaryNavigationFragment!!
        assertEquals("change", detail.requireArguments().getString("type"))
        val buy = detail.requireView().requireViewById<View>(R.id.btn_buy)
        assertTrue(buy.isShown)

        // Buy asks for the terms; once agreed the change goes to the store, which takes no payment.
        buy.performClick()
        idleUntil { navController.currentDestination?.id == R.id.ticket_agree }
        agreeToTheTermsAndAwaitTheStoresRefusal(activity)
        assertEquals(R.id.ticket_detail, navController.currentDestination?.id)
        assertEquals(inUse, server.ticketsInUse[email])
    }
}
