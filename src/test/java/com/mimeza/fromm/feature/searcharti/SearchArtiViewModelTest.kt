/*
 * Tests the artist search view model against the backend test base. The repository and use case
 * are built over the base's preferences, cache and API, and the server's star map gets three
 * entries before each test. Effects are collected from construction on an immediate
 * main-dispatcher scope, so the list holds every effect in emission order; the scope is cancelled
 * after each test. The tests send actions, wait on state or on the effect count, then compare ids
 * and effects.
 */
package com.mimeza.fromm.feature.searcharti

import testsupport.BackendTest
import testsupport.idleUntil
import android.app.Application
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.repositories.subscription.ArtiRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.arti.GetSearchArtisUseCase
import com.mimeza.fromm.feature.fan.searcharti.SearchArtiViewModel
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The artist search view model over ArtiRepositoryImpl and the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchArtiViewModelTest : BackendTest("search_test") {
    private val repository = ArtiRepositoryImpl(preferences, cache, appApi)
    private val viewModel = SearchArtiViewModel(GetSearchArtisUseCase(repository))
    private val effects = mutableListOf<MviEffect>()
    /**
     * Collection starts while the test object is built, before any action is sent, so no effect
     * emitted later is missed.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate).also { s -> s.launch { viewModel.effects.collect { effects += it } } }

    @Before
    fun signIn() = runBlocking {
        signUpAndIn("search@example.com")
        server.stars["star-1"] = "Ana"
        server.stars["star-2"] = "Bo"
        server.stars["star-3"] = "Cy"
        // Ends the block with Unit so the runBlocking call, and therefore the JUnit method,
        // returns Unit.
        Unit
    }

    @After
    fun stop() {
        scope.cancel()
    }

    @Test
    fun theArtistsLoadAndAClickLogsThenOpensTheProfile() {
        viewModel.handleAction(SearchArtiAction.Init)
        idleUntil { !viewModel.state.value.loading }
        // sorted() keeps the check independent of the order in which the backend returns the
        // artists.
        assertEquals(listOf("star-1", "star-2", "star-3"), viewModel.state.value.artis.map { it.id }.sorted())

        val bo = viewModel.state.value.artis.first { it.id == "star-2" }
        viewModel.handleAction(SearchArtiAction.ClickItem(bo))
        // A click yields two effects; waiting for exactly two keeps the assertion from running
        // after only the first has arrived.
        idleUntil { effects.size == 2 }
        assertEquals(listOf(SearchArtiEffect.ClickSection(bo), SearchArtiEffect.OpenProfile("star-2")), effects)
    }

    @Test
    fun aFailedLoadEndsTheSpinner() {
        // With the server stopped the load fails, and the test checks only that loading is reset
        // rather than left on.
        server.stop()
        viewModel.handleAction(SearchArtiAction.Init)
        idleUntil { !viewModel.state.value.loading }
        assertEquals(false, viewModel.state.value.loading)
    }
}
