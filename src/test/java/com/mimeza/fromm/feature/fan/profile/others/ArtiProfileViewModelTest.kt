/*
 * Builds ArtiProfileViewModel by hand from real repositories over BackendTest's preferences, cache
 * and appApi. Before each test it seeds the backend server with three stars and a friendship with
 * one of them. The tests drive the view model only through handleAction. They read viewModel.state
 * for results and compare the one-shot effects, which a coroutine started with the test instance
 * collects into a list. The last test also composes ArtiProfileScreen, so the add button's
 * navigation callback can be checked.
 */
package com.mimeza.fromm.feature.fan.profile.others

import testsupport.semanticsNodes
import testsupport.screenTexts
import testsupport.allTexts
import testsupport.BackendTest
import testsupport.idleUntil
import testsupport.closeScreens
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import app.friends.BestFriend
import app.friends.NormalFriend
import app.friends.NotFriend
import app.mixpanel.messages.AnalyticsLogger
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.url.Environment
import com.mimeza.fromm.core.url.UrlManager
import com.mimeza.fromm.data.repositories.subscription.ArtiRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.FanRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.SubscriptionRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.arti.AddArtiUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.ArtiRepositoryUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.FetchArtiDetailUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.FetchArtiUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.SetFriendUseCase
import com.mimeza.fromm.domain.fan.usecases.user.FetchUserUseCase
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileNavigation
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileScreen
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileViewModel
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.OpenTicketEffect
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.NavigateToArtiRoom
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ProfileAction
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ProfileLaunchAction
import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ShowSubscriptionOffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The artist profile's view model over the repositories and the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArtiProfileViewModelTest : BackendTest("arti_profile_test") {
    /**
     * The three repositories are built from the base class's preferences, cache and appApi.
     */
    private val arti = ArtiRepositoryImpl(preferences, cache, appApi)
    private val fan = FanRepositoryImpl(preferences, cache, appApi)
    private val subscription = SubscriptionRepositoryImpl(preferences, cache, appApi, com.mimeza.fromm.fan.handler.InAppBillingHandlerImpl(context))
    /**
     * JUnit creates a new test instance for each test, so the view model, its use cases and the
     * collected effects start empty every time.
     */
    private val viewModel = ArtiProfileViewModel(
        FetchArtiUseCase(arti, fan, subscription), AddArtiUseCase(arti), FetchArtiDetailUseCase(arti, subscription),
        ArtiRepositoryUseCase(arti), SetFriendUseCase(arti), FetchUserUseCase(arti), AnalyticsLogger(null), UrlManager(Environment.DEV),
    )
    /**
     * Effects are kept in emission order; the tests compare the whole list, so an extra or
     * reordered effect fails them.
     */
    private val effects = mutableListOf<MviEffect>()
    /**
     * On the main test thread, Main.immediate runs the launch body at once up to its first
     * suspension, so collection is already active before any action is sent; stop cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate).also { s -> s.launch { viewModel.effects.collect { effects += it } } }
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() = runBlocking {
        // Signs up and in before the stars exist, so every test runs as this fan.
        signUpAndIn("profile-arti@example.com")
        server.stars["star-1"] = "Ana"
        server.stars["star-2"] = "Bo"
        server.stars["star-3"] = "Cy"
        // star-2 is befriended with the flag false, which the first test expects to load as
        // NormalFriend; star-1 stays unrelated, and star-3 is only befriended in the best-friend
        // test.
        server.befriend("profile-arti@example.com", BackendServer.Friendship("star-2", "Bo", false, System.currentTimeMillis(), "fan"))
        // Makes runBlocking return Unit, so the JUnit method returns nothing.
        Unit
    }

    @After
    fun stop() {
        // The screens close and their frames run out: a frame still pending would leave Compose's main dispatcher waiting in the next test.
        closeScreens(screens)
        // Cancelling the scope ends the effects collector so it doesn't outlive the test.
        scope.cancel()
    }

    private fun load(starId: String) {
        viewModel.handleAction(ProfileLaunchAction.Load(starId, false))
        // Both conditions are needed: after a previous load, isLoading is already false before the
        // new load starts, and only the id tells that the requested star's data has arrived.
        idleUntil { viewModel.state.value.arti.arti.id == starId && !viewModel.state.value.isLoading }
    }

    @Test
    fun theProfileLoadsTheArtistAndItsRelation() {
        load("star-2")
        assertEquals("Bo", viewModel.state.value.arti.arti.name)
        assertTrue(viewModel.state.value.arti is NormalFriend)

        // Loading star-1 on the same view model checks that state is replaced: star-1 has no
        // friendship, so it comes back as NotFriend, not favorited, with its image locked.
        load("star-1")
        val ana = viewModel.state.value.arti
        assertEquals("Ana", ana.arti.name)
        assertTrue(ana is NotFriend && !ana.isFavorite)
        assertTrue(viewModel.state.value.isImageLocked)
    }

    @Test
    fun addingAnArtistWithoutAFreeSlotOffersATicket() {
        load("star-1")
        viewModel.handleAction(ProfileLaunchAction.ClickAddFriend)
        idleUntil { effects.isNotEmpty() }
        // The list must hold exactly this one effect; a navigation or a second effect would fail
        // the equality.
        assertEquals(listOf<MviEffect>(ShowSubscriptionOffer), effects)
    }

    @Test
    fun aBestFriendGoodbyeKeepsTheArtistAsANormalFriend() {
        // Befriended with the flag true before loading, so star-3 starts out as BestFriend.
        server.befriend("profile-arti@example.com", BackendServer.Friendship("star-3", "Cy", true, System.currentTimeMillis(), "fan"))
        load("star-3")
        assertTrue(viewModel.state.value.arti is BestFriend)

        // The goodbye page's pick (FriendPicked) reaches the view model as AddFriend.
        viewModel.handleAction(ProfileAction.AddFriend("star-3"))
        // addedArtiName stays null until the add call finishes, so its appearance marks the end of
        // that call.
        idleUntil { viewModel.state.value.addedArtiName != null }
        assertEquals("Cy", viewModel.state.value.addedArtiName)
        // Only after Refresh reloads the relation is star-3 expected as NormalFriend.
        viewModel.handleAction(ProfileAction.Refresh)
        idleUntil { viewModel.state.value.arti is NormalFriend }
        assertTrue(viewModel.state.value.arti is NormalFriend)

        viewModel.handleAction(ProfileLaunchAction.ClickAddFriend)
        idleUntil { effects.isNotEmpty() }
        // For a friend, the same add click navigates to the artist's room instead of offering a
        // subscription.
        assertEquals(listOf<MviEffect>(NavigateToArtiRoom("star-3")), effects)
    }

    @Test
    fun aFavoriteIsMarkedAndUnmarked() {
        load("star-1")
        // ClickFavorite toggles: the first click marks star-1 and also unlocks its image, and the
        // second click unmarks it.
        viewModel.handleAction(ProfileLaunchAction.ClickFavorite)
        idleUntil { (viewModel.state.value.arti as NotFriend).isFavorite }
        assertTrue((viewModel.state.value.arti as NotFriend).isFavorite)
        assertTrue(!viewModel.state.value.isImageLocked)

        viewModel.handleAction(ProfileLaunchAction.ClickFavorite)
        idleUntil { !(viewModel.state.value.arti as NotFriend).isFavorite }
        assertTrue(!(viewModel.state.value.arti as NotFriend).isFavorite)
    }

    @Test
    fun theScreenShowsTheArtistAndItsAddButtonOpensTheTickets() {
        // A bare ComponentActivity hosts the screen, so only the view model and the navigation
        // lambda given to setContent drive it.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        val navigation = mutableListOf<ArtiProfileNavigation>()
        // Set before the load so that the status message is present when the profile is fetched.
        server.starProfiles["star-1"] = BackendServer.StarProfile(statusMessage = "On tour")
        activity.setContent { ArtiProfileScreen(viewModel, { navigation += it }, "star-1", false) }
        viewModel.handleAction(ProfileLaunchAction.Load("star-1", false))
        idleUntil { "Ana" in activity.screenTexts() }
        // The message argument prints every on-screen text if the check fails.
        assertTrue(activity.screenTexts().toString(), activity.screenTexts().containsAll(listOf("Ana", "On tour")))

        val addFriend = activity.getString(com.mimeza.fromm.R.string.profile_main_add_friend)
        // Matches the first clickable node whose texts include the add-friend label.
        val button = activity.semanticsNodes().first { SemanticsActions.OnClick in it.config && addFriend in it.allTexts() }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { navigation.isNotEmpty() }
        // This path is checked on the screen's navigation callback, which must receive exactly
        // OpenTicketEffect.
        assertEquals(listOf<ArtiProfileNavigation>(OpenTicketEffect), navigation)
    }
}
