/*
 * Draws the ticket list screen and links it to TicketMainViewModel. TicketMainScreen collects the
 * view model's state and starts two coroutines, one keyed on the view model and one also keyed on
 * the lifecycle owner. It then passes the state's fields to the stateless MainContent. MainContent
 * reports every gesture back as a TicketMainAction through one onAction callback, and keeps no
 * state of its own except a scroll position.
 */
package com.mimeza.fromm.feature.ticket.main

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import billing.PurchaseTicket
import billing.Ticket
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.fan.R

/** The ticket list: the ticket in use and the tickets on sale. Effects go to [onEffect], dialogs to [onShowDialog]. */
@Composable
internal fun TicketMainScreen(
    viewModel: TicketMainViewModel = hiltViewModel(),
    onEffect: (TicketMainEffect.Navigation) -> Unit,
    onShowDialog: (DialogState) -> Unit,
) {
    // isLoading is never read here, so a loading state draws the same list as an idle one.
    val state by viewModel.state.collectAsState()
    // Keyed only on the view model, this handler runs once per view model instance and is
    // cancelled when the screen leaves composition. An onEffect or onShowDialog lambda passed
    // later is not picked up, because neither is a key.
    LaunchedEffect(viewModel) { TicketMainScreenLifecycleHandler(viewModel, onEffect, onShowDialog)(this) }
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(lifecycleOwner, viewModel) {
        // repeatOnLifecycle starts the block each time the lifecycle reaches RESUMED and cancels
        // it when it drops below. The handler therefore runs again on every return to the screen,
        // not only on the first composition.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { TicketMainScreenOnResumeHandler(viewModel)(this) }
    }
    MainContent(Modifier, state.tickets, state.ticketInfo, TicketMainScreenActionHandler(viewModel))
}

@Composable
internal fun MainContent(
    modifier: Modifier,
    tickets: List<Ticket>,
    usingTicket: PurchaseTicket?,
    onAction: (TicketMainAction) -> Unit,
) {
    // The outer column fills the screen and only the inner list scrolls, so the top bar and the
    // in-use ticket title stay fixed.
    Column(modifier.fillMaxSize()) {
        // The top bar: back, and at its end the benefit page (Dismiss opens it).
        Row(Modifier.fillMaxWidth()) {
            IconButton(onClick = MainContentBackClick(onAction)) {
                // With no content description, a screen reader announces this button without a
                // label.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            // The weighted spacer takes all the width that is left, which pushes the benefit
            // button to the row's end.
            Spacer(Modifier.weight(1f))
            TextButton(onClick = { onAction(TicketMainAction.Dismiss) }) { Text(stringResource(R.string.btn_ticket_benefit)) }
        }
        // When no ticket is in use nothing is drawn here, and the list starts right under the top
        // bar.
        usingTicket?.let { Text(it.ticket.title, Modifier.padding(16.dp)) }
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            // Every ticket is composed at once rather than lazily, so entries are built even when
            // off screen. An empty list leaves the area blank, with no placeholder.
            tickets.forEach { ticket ->
                Column(Modifier.fillMaxWidth().clickable(onClick = MainContentTicketClick(onAction, ticket)).padding(16.dp)) {
                    Text(ticket.title)
                    // currencyPrice is shown exactly as given; no formatting happens here.
                    Text(ticket.currencyPrice)
                }
            }
        }
    }
}
