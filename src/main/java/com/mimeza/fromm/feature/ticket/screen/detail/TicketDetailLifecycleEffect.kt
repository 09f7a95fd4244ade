/*
 * Builds the block that runs inside a coroutine scope to subscribe to the view model's effects by
 * subtype and then start loading the ticket. Navigation effects go to navigationRef, messages to
 * messageSideEffect, sheets to the two bottom sheet controllers, and events to effectHandler with
 * the toast duration.
 */
package com.mimeza.fromm.feature.ticket.screen.detail

import android.content.Context
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import kotlinx.coroutines.CoroutineScope

/**
 * Nothing runs when this is called; the returned lambda must be invoked in a CoroutineScope, and
 * onLaunch comes after all four effect registrations.
 */
internal fun TicketDetailLifecycleEffect(
    viewModel: TicketDetailViewModel,
    navigationRef: (TicketDetailEffect.Navigation) -> Unit,
    ticketId: String,
    context: Context,
    bottomSheetState: BottomSheetController,
    messageSheetState: BottomSheetController,
    effectHandler: (TicketDetailEffect) -> Unit,
    toastDuration: Long,
): CoroutineScope.() -> Unit = {
    // coroutine + lifecycle
    effect(viewModel, navigationRef)

    effect(viewModel) { message: TicketDetailEffect.Message ->
        messageSideEffect(viewModel, context, message)
    }

    effect(viewModel) { sheet: TicketDetailEffect.BottomSheet ->
        bottomSheetSideEffect(bottomSheetState, messageSheetState, sheet)
    }

    effect(viewModel) { event: TicketDetailEffect.Event ->
        effectSideEffect(context, effectHandler, toastDuration, viewModel, event)
    }

    // requests the ticket once the lifecycle scope starts
    onLaunch(viewModel, Frameless(ticketId))
}
