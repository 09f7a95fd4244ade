/*
 * Tests the ticket list view model and TicketMainScreen over the backend test base. One repository
 * and one view model are built per test, and the view model's effects are collected into a list
 * from construction. Some tests sign up first; others stay signed out so the load fails. The view
 * model tests send actions and read state and effects. The screen tests compose TicketMainScreen
 * in a Robolectric activity, which starts the load itself, and then read its semantics tree or its
 * navigation and dialog callbacks. After each test the scope is cancelled before the activities
 * close.
 */
package com.mimeza.fromm.feature.ticket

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
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.UnknownError
import com.mimeza.fromm.feature.ticket.main.TicketMainEffect
import com.mimeza.fromm.feature.ticket.main.TicketMainScreen
import app.mixpanel.messages.AnalyticsLogger
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.repositories.subscription.SubscriptionRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.TicketListUseCase
import com.mimeza.fromm.feature.ticket.main.ShowLoadingEffect
import com.mimeza.fromm.feature.ticket.main.TicketDetailEffect
import com.mimeza.fromm.feature.ticket.main.TicketMainAction
import com.mimeza.fromm.feature.ticket.main.TicketMainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testsupport.closeScreens
import testsupport.composeRoot

/** The ticket list screen and its view model over the backend replacement: tickets on sale and the ticket in use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketMainViewModelTest : BackendTest("ticket_test") {
    private val repository = SubscriptionRepositoryImpl(preferences, cache, appApi, com.mimeza.fromm.fan.handler.InAppBillingHandlerImpl(context))
    private val viewModel = TicketMainViewModel(TicketListUseCase(repository), SubscriptionUseCase(repository), AnalyticsLogger(null))
    private val effects = mutableListOf<MviEffect>()
    /**
     * Collection starts at construction on an immediate dispatcher, so an effect emitted during a
     * load is not missed.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate).also { s -> s.launch { viewModel.effects.collect { effects += it } } }
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        scope.cancel()
        // The screens close and their frames run out: a frame still pending (a click's ripple) would leave Compose's
        // main dispatcher waiting in the next test.
        closeScreens(screens)
    }

    private fun signIn() = signUpAndIn("tickets@example.com")

    @Test
    fun theListLoadsTheTicketsOnSaleAndOpensOne() {
        signIn()
        viewModel.handleAction(TicketMainAction.LoadTickets)
        idleUntil { viewModel.state.value.tickets.isNotEmpty() }

        val state = viewModel.state.value
        // The tickets come back in this order, ticket_month_1 then ticket_month_2, with one and
        // two slots.
        assertEquals(listOf("ticket_month_1", "ticket_month_2"), state.tickets.map { it.productId })
        assertEquals(listOf(1, 2), state.tickets.map { it.slot })
        assertNull(state.ticketInfo) // the store stand-in sold nothing, so no ticket is in use
        assertFalse(state.isLoading)

        // Opening the second ticket emits a TicketDetailEffect that carries that same ticket.
        viewModel.handleAction(TicketMainAction.OpenTicket(state.tickets[1]))
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(TicketDetailEffect(state.tickets[1])), effects)
    }

    @Test
    fun aFailedLoadLeavesLoadingAndShowsTheErrorDialog() {
        // Not signed in: the backend refuses, the list stays empty and the screen is told.
        viewModel.handleAction(TicketMainAction.LoadTickets)
        // Signed out, the load fails; it emits ShowLoadingEffect, resets isLoading and leaves the
        // ticket list empty.
        idleUntil { effects.isNotEmpty() }

        assertEquals(listOf<MviEffect>(ShowLoadingEffect), effects)
        assertFalse(viewModel.state.value.isLoading)
        assertEquals(emptyList<Any>(), viewModel.state.value.tickets)
    }

    @Test
    fun theScreenShowsTheTicketsAndARowOpensItsDetail() {
        signIn()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        val navigations = mutableListOf<TicketMainEffect.Navigation>()
        // No action is sent because the screen starts the load itself; navigation effects reach
        // the list through the second argument.
        activity.setContent { TicketMainScreen(viewModel, { navigations += it }, {}) }
        idleUntil { viewModel.state.value.tickets.isNotEmpty() }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) } // frames lay the rows out

        val nodes = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Non-empty texts in tree order: the benefit button's label, then one title per ticket
        // row.
        assertEquals(listOf(activity.getString(com.mimeza.fromm.fan.R.string.btn_ticket_benefit), "1 friend ticket", "2 friend ticket"), texts.filter { it.isNotEmpty() })
        // The row is the first clickable node whose subtree holds the second ticket's title.
        val row = nodes.first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.all().any { child -> child.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "2 friend ticket" } } }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { navigations.isNotEmpty() }
        assertEquals(listOf<TicketMainEffect.Navigation>(TicketDetailEffect(viewModel.state.value.tickets[1])), navigations)
    }

    @Test
    fun aFailedLoadOpensTheUnknownErrorDialog() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        val dialogs = mutableListOf<DialogState>()
        // Signed out, so the load that the screen starts fails and the screen reports it through
        // the dialog callback.
        activity.setContent { TicketMainScreen(viewModel, {}, { dialogs += it }) }
        idleUntil { dialogs.isNotEmpty() }
        // single() also proves that exactly one dialog was raised.
        assertEquals(UnknownError::class.java, dialogs.single().javaClass)
    }
}
