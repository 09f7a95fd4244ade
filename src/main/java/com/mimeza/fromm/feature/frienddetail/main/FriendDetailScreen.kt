/*
 * Renders the friend detail from the view model's state and turns every click into an action sent
 * through viewModel::action. Loading is started from the composable itself, and the same effect
 * then forwards navigation events to the caller. The state's status decides which dialog, if any,
 * is drawn over the scrolling column.
 */
package com.mimeza.fromm.feature.frienddetail.main

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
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
import com.mimeza.fromm.fan.R
import java.text.DateFormat

/**
 * The friend detail screen: the fan's ticket in use, its friend slots (best friends, then empty
 * slots up to the ticket's slot count), the friends whose goodbye is reserved, and the cancel
 * confirmation. Navigation events go to onNavEvent.
 */
object FriendDetailScreen {
    @Composable
    fun Content(onNavEvent: (FriendDetailEvent) -> Unit, viewModel: FriendDetailViewModel = hiltViewModel()) {
        val state by viewModel.state.collectAsState()
        val uiState = state as FriendDetailUiState
        // Keyed on the view model, so LoadData is sent once per view model instance rather than on
        // every recomposition.
        LaunchedEffect(viewModel) {
            // LoadData must be sent before the collect below, because collect suspends for as long
            // as the effect runs.
            viewModel.action(LoadData)
            // Effects that are not FriendDetailEvent are dropped here.
            viewModel.effects.collect { if (it is FriendDetailEvent) onNavEvent(it) }
        }
        val onAction: (FriendDetailAction) -> Unit = viewModel::action
        val ticket = uiState.ticketInfo
        val friends = uiState.friends
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            IconButton(onClick = { onAction(CloseAction) }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back")
            }
            if (ticket != null) {
                Text(ticket.ticket.title, Modifier.padding(16.dp))
                // The end date uses the default date style of the device's locale.
                Text(DateFormat.getDateInstance().format(ticket.endAt), Modifier.padding(horizontal = 16.dp))
                TextButton(onClick = { onAction(EditSubscriptionAction) }) { Text(stringResource(R.string.btn_change)) }
                TextButton(onClick = { onAction(ViewCancelConfirmation) }) { Text(stringResource(R.string.best_friend_profile_cancel_ticket)) }
            }
            // A null friends value gives an empty list, so no best-friend rows are drawn.
            val bestFriends = friends?.bestFriends.orEmpty()
            bestFriends.forEach { friend ->
                Text(
                    friend.arti.name,
                    Modifier.fillMaxWidth().clickable { onAction(FanProfileAction(friend.arti.id)) }.padding(16.dp),
                )
            }
            // Empty slots fill up to the ticket's slot count: with 5 slots and 3 best friends, two
            // "+" rows appear. With no ticket the count is 0 - 3, and with more friends than slots
            // it is also negative, so maxOf clamps both cases to zero rows.
            repeat(maxOf((ticket?.ticket?.slot ?: 0) - bestFriends.size, 0)) {
                Text("+", Modifier.fillMaxWidth().clickable { onAction(SearchAction) }.padding(16.dp))
            }
            val reserved = friends?.reservedBestFriends.orEmpty()
            // Reserved friends and the goodbye button are shown only while at least one best
            // friend exists.
            if (bestFriends.isNotEmpty()) {
                reserved.forEach { Text(it.arti.name, Modifier.padding(16.dp)) }
                TextButton(onClick = { onAction(GoodbyeAction) }) { Text(stringResource(R.string.btn_goodbye)) }
            }
        }
        when (uiState.status) {
            // Tapping outside the dialog and pressing its cancel button both send SuccessAction.
            // Only the confirm button sends CancelSubscriptionAction.
            CancelConfirmationStatus -> AlertDialog(
                onDismissRequest = { onAction(SuccessAction) },
                confirmButton = { TextButton(onClick = { onAction(CancelSubscriptionAction) }) { Text(stringResource(R.string.btn_move)) } },
                dismissButton = { TextButton(onClick = { onAction(SuccessAction) }) { Text(stringResource(R.string.btn_cancel)) } },
                title = { Text(stringResource(R.string.detail_popup_title)) },
                text = {
                    Text(stringResource(R.string.detail_popup_content).format(ticket?.endAt?.let { DateFormat.getDateInstance().format(it) } ?: ""))
                },
            )
            // OK first clears the error with CancelLoading, then sends LoadData to request the
            // data again. Dismissing the dialog only clears it.
            ErrorStatus -> AlertDialog(
                onDismissRequest = { onAction(CancelLoading) },
                confirmButton = { TextButton(onClick = { onAction(CancelLoading); onAction(LoadData) }) { Text(stringResource(android.R.string.ok)) } },
                text = { Text(stringResource(R.string.default_error_msg)) },
            )
            // The initial status draws no dialog.
            InitialStatus -> Unit
        }
    }
}
