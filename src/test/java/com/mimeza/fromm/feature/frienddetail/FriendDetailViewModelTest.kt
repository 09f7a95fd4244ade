/*
 * Builds FriendDetailViewModel and SelectGoodbyeViewModel over SubscriptionRepositoryImpl,
 * ArtiRepositoryImpl and the BackendTest server. Every view model made by detail() or goodbye()
 * sends its effects into one shared list through a Main.immediate scope. holdingTwoSlots wraps the
 * real subscription repository by Kotlin delegation and overrides only getPurchaseTicket, which
 * returns a fixed ticket built from the server's "ticket-2". Each test then compares the plain
 * repository, which has no ticket in use, with the wrapped one. Tests that compose a screen add
 * their activity to `screens`, and stop() closes them after cancelling the collectors.
 */
package com.mimeza.fromm.feature.frienddetail

import testsupport.all
import testsupport.BackendTest
import testsupport.idleUntil
import android.app.Application
import android.os.Looper
import app.mixpanel.messages.AnalyticsLogger
import backend.BackendServer
import billing.Activated
import billing.PurchaseTicket
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.repositories.subscription.ArtiRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.SubscriptionRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.arti.CheckUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.SubmitGoodbyeUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionUseCase
import com.mimeza.fromm.feature.frienddetail.goodbye.CheckAction
import com.mimeza.fromm.feature.frienddetail.goodbye.GoodbyeNavEvent
import com.mimeza.fromm.feature.frienddetail.goodbye.SelectGoodbyeViewModel
import com.mimeza.fromm.feature.frienddetail.goodbye.SubmitAction
import com.mimeza.fromm.feature.frienddetail.goodbye.TicketDetailEffect
import com.mimeza.fromm.feature.frienddetail.goodbye.ToggleAction
import com.mimeza.fromm.feature.frienddetail.main.CancelConfirmationStatus
import com.mimeza.fromm.feature.frienddetail.main.CancelSubscriptionAction
import com.mimeza.fromm.feature.frienddetail.main.FriendDetailUiState
import com.mimeza.fromm.feature.frienddetail.main.FriendDetailViewModel
import com.mimeza.fromm.feature.frienddetail.main.InitialStatus
import com.mimeza.fromm.feature.frienddetail.main.LoadData
import com.mimeza.fromm.feature.frienddetail.main.OpenSubscriptionEvent
import com.mimeza.fromm.feature.frienddetail.main.ViewCancelConfirmation
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.mimeza.fromm.feature.frienddetail.main.FriendDetailEvent
import com.mimeza.fromm.feature.frienddetail.main.FriendDetailScreen
import com.mimeza.fromm.feature.frienddetail.main.OpenFanProfileEvent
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
import repository.SubscriptionRepository
import java.util.Date
import testsupport.closeScreens
import testsupport.composeRoot

/** The friend detail over the backend replacement: the fan's best friends and ticket, the cancel confirmation, and the goodbye. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendDetailViewModelTest : BackendTest("friend_detail_test") {
    /**
     * The billing handler is built over the test context; SubscriptionRepositoryImpl needs it
     * alongside the preferences, cache and API.
     */
    private val subscriptions = SubscriptionRepositoryImpl(preferences, cache, appApi, com.mimeza.fromm.fan.handler.InAppBillingHandlerImpl(context))
    /**
     * Both view models and the direct server reads in the tests share this repository.
     */
    private val artis = ArtiRepositoryImpl(preferences, cache, appApi)
    /**
     * Shared by every view model a test creates, so the effects of several view models mix here in
     * the order they are emitted.
     */
    private val effects = mutableListOf<MviEffect>()
    /**
     * Main.immediate lets each collector launched on the main thread start at once.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * Every activity controller built in a test, closed in stop().
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Every test starts with this fan signed in.
     */
    @Before
    fun signIn() = signUpAndIn("friends@example.com")

    @After
    fun stop() {
        // Cancelling stops every effect collector before the screens close.
        scope.cancel()
        // The screens close and their frames run out: a frame still pending (a click's ripple) would leave Compose's
        // main dispatcher waiting in the next test.
        closeScreens(screens)
    }

    /** The backend's two-friend ticket as the fan's ticket in use (the store stand-in sells nothing). */
    private fun holdingTwoSlots(): Pair<SubscriptionRepository, PurchaseTicket> {
        // The server's ticket with id "ticket-2"; first throws if there is none.
        val ticket = runBlocking { subscriptions.getTickets() }.first { it.id == "ticket-2" }
        // A purchase in the Activated state built around that ticket.
        val using = PurchaseTicket("p-1", "order-1", "order-1", ticket, Activated, Date(0), Date(86_400_000), 1)
        // Kotlin delegation forwards every other SubscriptionRepository member to the real
        // repository, so only the purchase lookup changes.
        return object : SubscriptionRepository by subscriptions {
            // Returns the same fixed purchase whatever useCache and isReader are.
            override suspend fun getPurchaseTicket(useCache: Boolean, isReader: Boolean): PurchaseTicket = using
        } to using
    }

    /**
     * Each call builds a new view model with a null analytics logger and starts collecting its
     * effects into the shared list.
     */
    private fun detail(repository: SubscriptionRepository) =
        FriendDetailViewModel(SubscriptionUseCase(repository), AnalyticsLogger(null), artis)
            .also { vm -> scope.launch { vm.effects.collect { effects += it } } }

    /**
     * The goodbye picker checks eligibility through CheckUseCase with the given repository and
     * submits through the artis repository.
     */
    private fun goodbye(repository: SubscriptionRepository) =
        SelectGoodbyeViewModel(SubmitGoodbyeUseCase(artis), CheckUseCase(artis, repository))
            .also { vm -> scope.launch { vm.effects.collect { effects += it } } }

    /**
     * Casts the state to FriendDetailUiState; any other state type throws.
     */
    private val FriendDetailViewModel.ui get() = state.value as FriendDetailUiState

    /**
     * Two best friends and a ticket in use are shown, and picking Aria for goodbye is stored on
     * the server as a reserved end.
     */
    @Test
    fun theDetailShowsTheBestFriendsAndAGoodbyeIsReservedOnTheServer() {
        // Friendship fields are passed by name: best friend, since 0 and no nickname.
        server.befriend("friends@example.com", BackendServer.Friendship("star-1", "Aria", best = true, since = 0, nick = null))
        server.befriend("friends@example.com", BackendServer.Friendship("star-2", "Bo", best = true, since = 0, nick = null))
        cache.clearFriends() // sign-in cached the friends the fan had then: none
        // The wrapped repository reports the two-friend ticket as in use.
        val (twoSlots, using) = holdingTwoSlots()

        // The detail view model reads the ticket through the wrapped repository.
        val viewModel = detail(twoSlots)
        // LoadData fetches the friends and the ticket.
        viewModel.action(LoadData)
        // Waits until the friends have loaded.
        idleUntil { viewModel.ui.friends != null }
        // The names are sorted so the check does not depend on the server's order.
        assertEquals(listOf("Aria", "Bo"), viewModel.ui.friends!!.bestFriends.map { it.arti.name }.sorted())
        // ticketInfo is the same purchase the override returned.
        assertEquals(using, viewModel.ui.ticketInfo)

        // The picker gets the same wrapped repository, so its check sees a ticket in use.
        val picker = goodbye(twoSlots)
        // CheckAction loads the artists the fan can say goodbye to: both best friends.
        picker.dispatch(CheckAction)
        idleUntil { picker.state.value.artists.size == 2 }
        // Selects star-1 for goodbye.
        picker.dispatch(ToggleAction("star-1", true))
        // Waits until the selection has registered.
        idleUntil { picker.state.value.selected.isNotEmpty() }
        // Submits the goodbye to the server through SubmitGoodbyeUseCase.
        picker.dispatch(SubmitAction)
        // The picker's only effect closes it.
        idleUntil { effects.isNotEmpty() }
        // No earlier effect exists, because the detail view model above emitted none.
        assertEquals(listOf<MviEffect>(GoodbyeNavEvent.Close), effects)
        // The server now ends Aria's friendship at the close of the term; Bo stays.
        assertEquals(listOf("star-1"), runBlocking { artis.getFriends() }.reservedBestFriends.map { it.arti.id })
    }

    /**
     * Without a ticket, asking to cancel leaves the status alone. With one, the confirmation
     * shows, and confirming emits OpenSubscriptionEvent and resets the status.
     */
    @Test
    fun cancellingAsksOnlyWithATicketInUseAndConfirmingOpensTheStoreSubscriptions() {
        // The plain repository, which has no purchase in use here.
        val noTicket = detail(subscriptions)
        noTicket.action(LoadData)
        // Waits for the load so that the cancel request is judged against loaded data.
        idleUntil { noTicket.ui.friends != null }
        // There is nothing to wait for here, so the main looper is simply idled below.
        noTicket.action(ViewCancelConfirmation)
        // Twenty idles with 5 ms sleeps give the view model time to change the status if it were
        // going to.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // Without a ticket, no confirmation appears.
        assertEquals(InitialStatus, noTicket.ui.status)

        val (twoSlots, _) = holdingTwoSlots()
        // A second detail view model over the wrapped repository.
        val viewModel = detail(twoSlots)
        viewModel.action(LoadData)
        // Waits for the ticket to load before asking, since the confirmation depends on it.
        idleUntil { viewModel.ui.ticketInfo != null }
        viewModel.action(ViewCancelConfirmation)
        // With a ticket in use, the status switches to the confirmation.
        idleUntil { viewModel.ui.status == CancelConfirmationStatus }
        assertEquals(CancelConfirmationStatus, viewModel.ui.status)
        // Confirms the cancellation.
        viewModel.action(CancelSubscriptionAction)
        // Waits for the effect that follows the confirmation.
        idleUntil { effects.isNotEmpty() }
        // Confirming opens the subscriptions instead of cancelling in the app.
        assertEquals(listOf<MviEffect>(OpenSubscriptionEvent), effects)
        // The confirmation closes again afterwards.
        assertEquals(InitialStatus, viewModel.ui.status)
    }

    /**
     * With no best friends and the plain repository, the goodbye check sends the fan to the
     * tickets.
     */
    @Test
    fun aFanWithNeitherBestFriendNorTicketIsSentToTheTickets() {
        val picker = goodbye(subscriptions)
        // The check finds neither a best friend nor a ticket in use.
        picker.dispatch(CheckAction)
        // Waits for the picker's effect.
        idleUntil { effects.isNotEmpty() }
        // TicketDetailEffect is the only effect emitted.
        assertEquals(listOf<MviEffect>(TicketDetailEffect), effects)
    }

    /**
     * Renders the detail screen, finds Aria's clickable row and expects the tap to emit
     * OpenFanProfileEvent for star-1.
     */
    @Test
    fun theScreenListsTheBestFriendsAndATapOpensThatFriendsProfile() {
        server.befriend("friends@example.com", BackendServer.Friendship("star-1", "Aria", best = true, since = 0, nick = null))
        cache.clearFriends() // sign-in cached the friends the fan had then: none
        // With the wrapped repository, the screen has a ticket in use.
        val (twoSlots, _) = holdingTwoSlots()
        // Built directly, not through detail(), so its effects are not collected; the screen's
        // events go to `events` instead.
        val viewModel = FriendDetailViewModel(SubscriptionUseCase(twoSlots), AnalyticsLogger(null), artis)
        // Receives the events the screen sends through its callback.
        val events = mutableListOf<FriendDetailEvent>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        // The test sends no LoadData, yet it waits for friends below, so the load is started by
        // the composed content.
        activity.setContent { FriendDetailScreen.Content({ events += it }, viewModel) }
        // Waits until the load the screen started has finished.
        idleUntil { viewModel.ui.friends != null }
        // Ten 20 ms steps advance the looper's clock so that frames lay the rows out.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) } // frames lay the screen out

        // The unmerged tree keeps the name text on its own node, apart from its clickable row.
        val nodes = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()
        // The first clickable node with a node showing "Aria" among its all() nodes.
        val aria = nodes.first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.all().any { child -> child.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Aria" } } }
        // Calls the row's click action directly.
        aria.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits until the screen sends the event.
        idleUntil { events.isNotEmpty() }
        // The tap opens the profile of the tapped friend, star-1, and sends no other event.
        assertEquals(listOf<FriendDetailEvent>(OpenFanProfileEvent("star-1")), events)
    }
}
