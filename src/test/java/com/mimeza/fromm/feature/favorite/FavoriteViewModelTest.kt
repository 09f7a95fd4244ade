/*
 * Runs one FavoriteViewModel over ArtiRepositoryImpl and the BackendTest server. Its effects are
 * collected into a list from construction onward, in a Main.immediate scope. Before each test a
 * fan is signed in, three stars are registered on the server and star-1 is made a favourite, so
 * every load starts with that choice. The tests load, toggle, save and leave through actions, and
 * read the saved choice back from the repository after clearing the friend cache. The last test
 * renders FavoriteScreen in a bare ComponentActivity and clicks a row through the semantics tree.
 */
package com.mimeza.fromm.feature.favorite

import testsupport.all
import testsupport.BackendTest
import testsupport.idleUntil
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.repositories.subscription.ArtiRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.arti.ArtiSceneUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.FavoriteListUseCase
import com.mimeza.fromm.feature.fan.favorite.FavoriteScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testsupport.closeScreens
import testsupport.composeRoot

/** The favourites view model over ArtiRepositoryImpl and the backend replacement: load, toggle, save, leave. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteViewModelTest : BackendTest("favorite_test") {
    /**
     * The same repository is used by the view model and by the direct reads in the tests.
     */
    private val repository = ArtiRepositoryImpl(preferences, cache, appApi)
    /**
     * Both use cases share this one repository instance.
     */
    private val viewModel = FavoriteViewModel(ArtiSceneUseCase(repository), FavoriteListUseCase(repository))
    /**
     * Collects the effects of the view model and, in the screen test, of any flow the screen hands
     * over.
     */
    private val effects = mutableListOf<MviEffect>()
    /**
     * The collector is launched while the class's fields are set up, before any test action, so no
     * early effect is missed.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate).also { s -> s.launch { viewModel.effects.collect { effects += it } } }
    /**
     * Every activity controller built in a test, closed in stop().
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() = runBlocking {
        signUpAndIn("favorites@example.com")
        // The server's stars map an id to a name, and the screen test looks for these names.
        server.stars["star-1"] = "Ana"
        server.stars["star-2"] = "Bo"
        server.stars["star-3"] = "Cy"
        // Made a favourite through the repository before loading, so selectedIds starts as
        // ["star-1"].
        repository.addFavoriteArti("star-1")
        Unit
    }

    @After
    fun stop() {
        // The screens close and their frames run out: a click's ripple leaves a frame pending, and a frame still
        // pending when the test ends leaves Compose's main dispatcher waiting for it in the next test.
        closeScreens(screens)
        // Stops the effect collector launched at construction.
        scope.cancel()
    }

    /**
     * Load finds all three stars with star-1 chosen. Toggling star-1 off and star-3 on leaves only
     * star-3, and refreshing saves that on the server.
     */
    @Test
    fun theChoiceLoadsTogglesAndIsSaved() {
        // Fetches the stars and the current favourites.
        viewModel.handleAction(LoadSceneAction)
        // Waits until the fetch has finished.
        idleUntil { !viewModel.state.value.isFetching }
        // Compared as a set, so the order the server returns does not matter.
        assertEquals(setOf("star-1", "star-2", "star-3"), viewModel.state.value.artis.map { it.id }.toSet())
        // The favourite made in signIn.
        assertEquals(listOf("star-1"), viewModel.state.value.selectedIds)
        // The test expects isLoading to be false before any change.
        assertFalse(viewModel.state.value.isLoading)

        // Each ArtiSelectedAction toggles one id: star-1 leaves the selection.
        viewModel.handleAction(ArtiSelectedAction("star-1"))
        // star-3 joins the selection.
        viewModel.handleAction(ArtiSelectedAction("star-3"))
        // After both toggles, ["star-1"] has become ["star-3"].
        idleUntil { viewModel.state.value.selectedIds == listOf("star-3") }
        // The test expects isLoading to be true once the choice differs from the loaded one.
        assertTrue(viewModel.state.value.isLoading)

        // Saves the choice, and the view model then emits LoadingEffect.
        viewModel.handleAction(RefreshAction)
        // Waits until the save's effect has been collected.
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(LoadingEffect), effects)
        // Clearing the cache makes getFriends fetch from the server, so the check below proves the
        // choice was saved there.
        cache.clearFriends()
        // Only star-3 is a favourite on the server now.
        assertEquals(listOf("star-3"), runBlocking { repository.getFriends() }.favoriteStars.map { it.arti.id })
    }

    /**
     * With no change, EditAction emits LoadingEffect. After a change, it shows the ShowLoading
     * dialog instead of emitting again.
     */
    @Test
    fun backAfterAChangeAsksFirstAndWithoutOneLeaves() {
        // No selection has changed yet.
        viewModel.handleAction(EditAction)
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(LoadingEffect), effects)

        // star-2 joins the selection, which makes the choice differ.
        viewModel.handleAction(ArtiSelectedAction("star-2"))
        // The same EditAction now takes the changed-choice path.
        viewModel.handleAction(EditAction)
        // After a change, the dialog is set to ShowLoading instead.
        idleUntil { viewModel.state.value.dialog == ShowLoading }
        // Still only the first effect: the second EditAction produced none.
        assertEquals(1, effects.size)
    }

    /**
     * Rendering shows the three names, and clicking Bo's row adds star-2 after star-1.
     */
    @Test
    fun theScreenListsTheArtistsAndARowTogglesTheChoice() {
        // A bare ComponentActivity that only hosts the composable under test.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }
        val activity = controller.get()
        // The second argument receives a flow from the screen, and it is collected into the same
        // effects list in the test's scope.
        activity.setContent { FavoriteScreen(viewModel) { flow -> scope.launch { flow.collect { effects += it } } } }
        // The screen starts the load, and the test waits for it to finish.
        idleUntil { !viewModel.state.value.isFetching }
        // Ten 20 ms steps advance the looper's clock so that frames run and the rows are laid out.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) } // frames lay the rows out

        // The unmerged tree keeps each text on its own node instead of merging it into its
        // clickable row.
        val nodes = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()
        // All texts shown on the screen.
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Exactly the three names registered in signIn.
        assertEquals(setOf("Ana", "Bo", "Cy"), texts.toSet())
        // The first clickable node among whose all() nodes one shows "Bo", which is that star's
        // row.
        val row = nodes.first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.all().any { child -> child.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Bo" } } }
        // Calls the row's click action directly.
        row.config[SemanticsActions.OnClick].action!!.invoke()
        // The click toggles star-2 on, and the wait ends once two ids are selected.
        idleUntil { viewModel.state.value.selectedIds.size == 2 }
        // The new id is appended after the existing one.
        assertEquals(listOf("star-1", "star-2"), viewModel.state.value.selectedIds)
    }
}
