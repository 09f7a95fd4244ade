/*
 * Tests the ticket detail view model and its screens over the backend test base and
 * StandInBillingClient. viewModel wires the purchase, artist, subscription, selection and terms
 * use cases to one subscription repository and starts collecting its effects into the shared list.
 * select then sends SelectTicket and waits for the ticket to load. holding wraps the real
 * repository so that it reports a chosen ticket as in use, which decides whether a selection is a
 * new purchase, a downgrade, an upgrade or no change. Some tests also compose the content or the
 * full screen and click nodes found in the semantics tree.
 */
package com.mimeza.fromm.feature.ticket

import testsupport.monthlyTicketJson
import testsupport.all
import testsupport.BackendTest
import testsupport.idleUntil
import android.app.Activity
import android.app.Application
import android.os.Looper
import app.mixpanel.messages.AnalyticsLogger
import backend.BackendServer
import billing.Activated
import billing.Downgrade
import billing.NewPurchase
import billing.NoChange
import billing.PurchaseTicket
import billing.Upgrade
import com.android.billingclient.api.StandInBillingClient
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.repositories.subscription.ArtiRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.FanRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.SubscriptionRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.subscription.ArtistListUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.GetPurchaseTermsAgreedUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.SavePurchaseTermsAgreedUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.PurchaseTicketUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.SelectTicketUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionUseCase
import com.mimeza.fromm.fan.handler.InAppBillingHandlerImpl
import com.mimeza.fromm.feature.ticket.detail.AgreeTerms
import com.mimeza.fromm.feature.ticket.detail.BuyTicket
import com.mimeza.fromm.feature.ticket.detail.ConfirmBffArtists
import com.mimeza.fromm.feature.ticket.detail.ChangeClick
import com.mimeza.fromm.feature.ticket.detail.DowngradeConfirm
import com.mimeza.fromm.feature.ticket.detail.SelectTicket
import com.mimeza.fromm.feature.ticket.detail.ShowFailure
import com.mimeza.fromm.feature.ticket.detail.ShowSubscriptionRequired
import com.mimeza.fromm.feature.ticket.detail.StartPurchase
import com.mimeza.fromm.feature.ticket.detail.TicketDetailContent
import com.mimeza.fromm.feature.ticket.detail.TicketDetailScreen
import com.mimeza.fromm.feature.ticket.detail.TicketDetailViewModel
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.mimeza.fromm.common.compose.components.dialog.CustomContent
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.fan.R
import ui.text.ResourceText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import repository.SubscriptionRepository
import java.lang.ref.WeakReference
import java.util.Date
import testsupport.closeScreens
import testsupport.composeRoot

/** A ticket's detail over the backend replacement: what buying it changes, and buying through the store stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketDetailViewModelTest : BackendTest("ticket_detail_test") {
    private val subscriptions = SubscriptionRepositoryImpl(preferences, cache, appApi, InAppBillingHandlerImpl(context))
    private val artis = ArtiRepositoryImpl(preferences, cache, appApi)
    private val effects = mutableListOf<MviEffect>()
    /**
     * Main.immediate runs each collector at once on the main thread, so effects land in the list
     * in emission order.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() = runBlocking {
        // The friends and artists caches are process-wide: another test's fan must not show here.
        cache.clearFriends()
        cache.starDataModels = null
        signUpAndIn("detail@example.com")
        StandInBillingClient.addProduct(monthlyTicketJson("ticket_month_1"))
        Unit
    }

    @After
    fun stop() {
        StandInBillingClient.clear()
        // Cancelling stops every effect collector that viewModel started in this test.
        scope.cancel()
        // The screens close and their frames run out: a frame still pending (a click's ripple) would leave Compose's
        // main dispatcher waiting in the next test.
        closeScreens(screens)
    }

    /**
     * The default is the real repository; tests pass a wrapper from holding to set the ticket in
     * use. Every use case that takes a repository gets the same one, so they all agree on the
     * ticket in use.
     */
    private fun viewModel(repository: SubscriptionRepository = subscriptions) = TicketDetailViewModel(
        PurchaseTicketUseCase(InAppBillingHandlerImpl(context), repository, FanRepositoryImpl(preferences, cache, appApi)),
        ArtistListUseCase(artis), SubscriptionUseCase(repository), SelectTicketUseCase(repository, artis), AnalyticsLogger(null),
        GetPurchaseTermsAgreedUseCase(repository), SavePurchaseTermsAgreedUseCase(repository),
    ).also { vm -> scope.launch { vm.effects.collect { effects += it } } }

    /**
     * Returns the same view model so the call chains after viewModel(), and blocks until the
     * selected ticket is in state.
     */
    private fun TicketDetailViewModel.select(ticketId: String) = apply {
        handleAction(SelectTicket(ticketId))
        idleUntil { state.value.ticket != null }
    }

    @Test
    fun theTermsSheetMustBeAgreedBeforeABuyWhichEndsUnpaid() {
        val viewModel = viewModel().select("ticket-1")
        val state = viewModel.state.value
        assertEquals("1 friend ticket", state.ticket!!.title)
        assertEquals(NewPurchase, state.changeType) // no ticket in use: a first purchase
        assertNull(state.subscription)

        // BuyTicket holds the activity only weakly; adding its controller to screens keeps it open
        // during the test and closes it afterwards.
        val buy = BuyTicket(WeakReference(Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()))
        viewModel.handleAction(buy)
        // With the terms not yet agreed, the first buy only raises the sheet.
        idleUntil { viewModel.state.value.isTermsSheetShown }
        // Not agreed yet: the terms sheet is up and nothing was bought.
        assertEquals(emptyList<MviEffect>(), effects)
        assertFalse(viewModel.state.value.isPurchasing)

        // Agreeing saves the flag in preferences and emits StartPurchase, to which the screen
        // would reply by sending the buy again.
        viewModel.handleAction(AgreeTerms)
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(StartPurchase), effects) // the screen answers with the buy
        assertFalse(viewModel.state.value.isTermsSheetShown)
        assertTrue(runBlocking { preferences.getPurchaseAgreed() })

        // Clearing lets the next wait see only the effects of the second buy.
        effects.clear()
        // The same BuyTicket; with the terms now agreed the purchase itself runs.
        viewModel.handleAction(buy)
        idleUntil { effects.isNotEmpty() }
        // The store stand-in takes no payment: the screen is told, nothing is verified and no ticket is in use.
        assertEquals(listOf<MviEffect>(ShowFailure), effects)
        assertFalse(viewModel.state.value.isPurchasing)
        assertNull(runBlocking { subscriptions.getPurchaseTicket(true, false) })
    }

    /** The backend's tickets with [using] as the fan's ticket in use (what the store and server would report after a purchase). */
    private fun holding(usingId: String): Pair<SubscriptionRepository, PurchaseTicket> {
        // Picks the backend's ticket with that id; first() fails the test if there is none.
        val ticket = runBlocking { subscriptions.getTickets() }.first { it.id == usingId }
        // Only the ticket and the end date feed the assertions: the end date is 86,400,000 ms, one
        // day after the epoch, and reappears in DowngradeConfirm.
        val using = PurchaseTicket("p-1", "order-1", "order-1", ticket, Activated, Date(0), Date(86_400_000), 1)
        // Delegates every call to the real repository except getPurchaseTicket, which returns
        // using whatever the arguments; the pair hands using back as well so tests can compare
        // against it.
        return object : SubscriptionRepository by subscriptions {
            override suspend fun getPurchaseTicket(useCache: Boolean, isReader: Boolean): PurchaseTicket = using
        } to using
    }

    @Test
    fun bestFriendOnlyArtistsAreShownBeforeAFirstPurchaseGoesOn() {
        // Two new stars, only one of them marked best-friend-only, so the confirmation list must
        // hold just that one.
        server.stars["star-9"] = "Cleo"
        server.stars["star-8"] = "Dan"
        server.bestFriendOnlyStars += "star-9"
        val viewModel = viewModel().select("ticket-1")
        viewModel.handleAction(ChangeClick)
        // For a first purchase with best-friend-only stars, ChangeClick sets isConfirming instead
        // of emitting an effect.
        idleUntil { viewModel.state.value.isConfirming }
        // Only the best-friend-only artist is listed, and the buy waits for the fan's confirmation.
        assertEquals(listOf("Cleo"), viewModel.state.value.bffOnlyArtists.map { it.name })
        assertEquals(emptyList<MviEffect>(), effects)
        // The detail lists them in its grid of profile cells.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        // Renders the content from a snapshot of the current state; the empty lambda drops any
        // actions it sends.
        activity.setContent { TicketDetailContent(viewModel.state.value) {} }
        // Ten looper steps of 20 ms advance 200 ms of frames so the grid is composed and laid out
        // before its texts are read.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }
        // all() flattens the unmerged tree so texts inside the cells are found; a null compose
        // root fails the test at the !!.
        val texts = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        assertTrue("Cleo" in texts)

        // Confirming clears isConfirming and emits StartPurchase.
        viewModel.handleAction(ConfirmBffArtists)
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(StartPurchase), effects)
        assertFalse(viewModel.state.value.isConfirming)
    }

    @Test
    fun fewerSlotsAreADowngradeThatAsksFirstAndMoreAreAnUpgradeThatBuys() {
        // Two best friendships for the signed-in fan, both with best set.
        server.befriend("detail@example.com", BackendServer.Friendship("star-1", "Aria", best = true, since = 0, nick = null))
        server.befriend("detail@example.com", BackendServer.Friendship("star-2", "Bo", best = true, since = 0, nick = null))

        // Ticket-2 in use and ticket-1 selected means fewer slots, so the change is a Downgrade
        // carrying the ticket in use.
        val (twoSlots, usingTwo) = holding("ticket-2")
        val down = viewModel(twoSlots).select("ticket-1")
        assertEquals(Downgrade(usingTwo), down.state.value.changeType)
        // Two best friends and one slot after the downgrade: the detail lists them.
        assertEquals(listOf("Aria", "Bo"), down.state.value.artists.map { it.arti.name }.sorted())
        down.handleAction(ChangeClick)
        idleUntil { effects.isNotEmpty() }
        // The confirmation names the current ticket's title, its end date and the new ticket's
        // title, and no purchase starts yet.
        assertEquals(listOf<MviEffect>(DowngradeConfirm("2 friend ticket", usingTwo.endAt, "1 friend ticket")), effects)

        effects.clear()
        // Reversed: ticket-1 in use and ticket-2 selected means more slots, so the change is an
        // Upgrade.
        val (oneSlot, usingOne) = holding("ticket-1")
        val up = viewModel(oneSlot).select("ticket-2")
        assertEquals(Upgrade(usingOne), up.state.value.changeType)
        // An upgrade loses no slot, so no artists are listed.
        assertEquals(emptyList<Any>(), up.state.value.artists)
        up.handleAction(ChangeClick)
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(StartPurchase), effects) // no best-friend-only artists to tell of first

        effects.clear()
        // Selecting the ticket already in use gives NoChange, and ChangeClick then asks for a
        // subscription instead of buying.
        val same = viewModel(oneSlot).select("ticket-1")
        assertEquals(NoChange, same.state.value.changeType)
        same.handleAction(ChangeClick)
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(ShowSubscriptionRequired), effects)
    }

    @Test
    fun theScreenAsksBeforeADowngradeAndTheStoreWithoutTheTicketInUseRefusesIt() {
        val (twoSlots, _) = holding("ticket-2")
        runBlocking { preferences.setPurchaseAgreed(true) } // the terms were agreed at an earlier buy
        val viewModel = viewModel(twoSlots)
        val dialogs = mutableListOf<DialogState>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        // The screen selects ticket-1 itself, and its dialog callback records each dialog state in
        // order instead of showing it.
        activity.setContent { TicketDetailScreen("1.0", "", "ticket-1", {}, { dialogs += it }, viewModel) }
        idleUntil { viewModel.state.value.ticket != null }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) } // frames lay the screen out

        val nodes = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()
        // Matching the text anywhere in a node's subtree finds the clickable node even when its
        // label is a child node.
        val buy = nodes.first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.all().any { child -> child.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(R.string.btn_change) } } }
        buy.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { dialogs.isNotEmpty() }
        // single() proves the click raised exactly one dialog; the cast fails the test if that
        // dialog is not CustomContent.
        val ask = dialogs.single() as CustomContent
        assertEquals(ResourceText(R.string.ticket_change_popup_title, emptyList()), ask.title)

        // Confirmed: the store holds no purchase of the ticket in use, so the downgrade is refused before any payment.
        ask.onConfirmClick()
        // Waits for a second dialog, the one raised after the confirmation.
        idleUntil { dialogs.size > 1 }
        assertEquals(ResourceText(R.string.ticket_purchase_forbidden_title, emptyList()), (dialogs[1] as CustomContent).title)
        // isPurchasing is false after the refusal, so the screen is not left in a purchasing
        // state.
        assertFalse(viewModel.state.value.isPurchasing)
    }
}
