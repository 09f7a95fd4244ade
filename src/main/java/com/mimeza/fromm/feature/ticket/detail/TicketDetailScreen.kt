/*
 * Shows one ticket for sale and drives its purchase. State flows from the view model into the
 * content, and user taps go back as actions through handleAction. A launched effect object
 * collects the view model's effects and starts the first load with SelectTicket. It handles the
 * purchase start, the reloads and the dialogs itself and forwards every other effect to onEffect.
 * While the state says so, a terms sheet is shown over the content, and its buttons send the
 * agree, cancel and notice actions.
 */
package com.mimeza.fromm.feature.ticket.detail

import androidx.hilt.navigation.compose.hiltViewModel
import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import com.mimeza.fromm.feature.ticket.component.BffOnlyItemContent
import com.mimeza.fromm.feature.ticket.component.BffOnlyItemContentFactory
import com.mimeza.fromm.feature.ticket.component.BffOnlyItemContentType
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.remember
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.feature.ticket.view.PurchaseTermBottomSheet
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import billing.NoChange
import com.mimeza.fromm.common.compose.components.dialog.CustomContent
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.UnknownError
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.fan.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.text.PlainText
import ui.text.ResourceText
import java.lang.ref.WeakReference

/**
 * A ticket on sale: its name, price and buy button. Buying goes through the store from this activity; the effects the
 * screen doesn't handle itself (leave, success, restart, terms) go to [onEffect], dialogs to [onShowDialog].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TicketDetailScreen(
    appVersion: String,
    detailBaseUrl: String,
    ticketId: String,
    onEffect: (ProfileAction) -> Unit,
    onShowDialog: (DialogState) -> Unit,
    viewModel: TicketDetailViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    // If the context is not an Activity, this cast throws ClassCastException, so the screen must
    // be hosted directly in an activity.
    val activity = LocalContext.current as Activity
    // Keyed on viewModel and ticketId. A new ticketId cancels the old collector and loads the new
    // ticket, because both coroutines are children of this effect's scope.
    LaunchedEffect(viewModel, ticketId) { TicketDetailScreenEffects(viewModel, ticketId, activity, onEffect, onShowDialog)(this) }
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(lifecycleOwner, viewModel) {
        // The block runs each time the lifecycle reaches RESUMED, so every return to the screen
        // sends ViewTicketDetail once more.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { viewModel.handleAction(ViewTicketDetail) }
    }
    // The key changes on each flip, but the action is sent only when the flag turns true, so each
    // opening of the best-friend-only list sends one event and closing it sends none.
    LaunchedEffect(state.isConfirming) { if (state.isConfirming) viewModel.handleAction(ViewBffArtistList) }
    TicketDetailContent(state, viewModel::handleAction)
    // The purchase terms sheet asks for the fan's agreement before the first buy.
    if (state.isTermsSheetShown) {
        // The sheet opens fully expanded. Its state is remembered only while the sheet is shown,
        // so each new showing starts from a fresh state.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val controller = remember(sheetState) { BottomSheetController(sheetState) }
        // The terms link sends OpenBffNotice, the same action as the notice button in the
        // best-friend-only list.
        PurchaseTermBottomSheet(
            bottomSheetController = controller,
            onClickConfirm = { viewModel.handleAction(AgreeTerms) },
            onClickCancel = { viewModel.handleAction(CancelTerms) },
            onClickTerm = { viewModel.handleAction(OpenBffNotice) },
        )
    }
}

@Composable
internal fun TicketDetailContent(state: TicketDetailState, onAction: (TicketDetailAction) -> Unit) {
    Column(Modifier.fillMaxSize()) {
        // The top back icon sends ConfirmPurchase. There is no BackHandler here, so system back
        // does not go through this action.
        IconButton(onClick = { onAction(ConfirmPurchase) }) {
            Icon(painterResource(R.drawable.ic_navigation_back_thin), "back", tint = LocalFrommColors.current.iconTint)
        }
        // The weight gives this scrolling middle all the height between the back icon and the
        // bottom button, which keeps the button pinned at the bottom.
        Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(16.dp)) {
            // The title, price and method appear only once a ticket is loaded; before that, this
            // area starts with the best-friend names, if any.
            state.ticket?.let { ticket ->
                Text(ticket.title)
                Text(ticket.currencyPrice)
                Text(ticket.method)
            }
            // A downgrade to fewer slots than the fan has best friends.
            state.artists.forEach { Text(it.arti.name) }
            if (state.isConfirming) {
                Text(stringResource(R.string.add_star_error_bff_only_title), Modifier.padding(top = 16.dp))
                // The artists are held as a List<Any?>, and that list is what the cell renderer
                // and the content-type factory receive.
                val bffOnly: List<Any?> = state.bffOnlyArtists
                val cell = BffOnlyItemContent(bffOnly)
                // A lazy grid inside a vertical scroll needs a bounded height, and the 320dp cap
                // supplies it. With three columns, seven artists fill rows of 3, 3 and 1.
                LazyVerticalGrid(GridCells.Fixed(3), Modifier.heightIn(max = 320.dp)) {
                    // There is one grid item per index, and the factory picks each index's content
                    // type from the same list the cell renders.
                    items(bffOnly.size, contentType = BffOnlyItemContentFactory(bffOnly, BffOnlyItemContentType)) { index ->
                        cell.Content(this, index)
                    }
                }
                TextButton(onClick = { onAction(OpenBffNotice) }) { Text(stringResource(R.string.add_star_error_bff_only_info)) }
                Button(onClick = { onAction(ConfirmBffArtists) }) { Text(stringResource(R.string.btn_ok)) }
            }
        }
        // The spinner shows above the buy button for as long as isPurchasing is true.
        if (state.isPurchasing) CircularProgressIndicator(Modifier.padding(16.dp))
        // The button is enabled only when all four checks pass. For example, a loaded ticket with
        // no purchase running and the list closed is still disabled when changeType is NoChange.
        Button(
            onClick = { onAction(ChangeClick) },
            enabled = state.ticket != null && !state.isPurchasing && !state.isConfirming && state.changeType != NoChange,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) { Text(stringResource(R.string.btn_change)) }
    }
}

/** Loads the ticket, then answers the view model's effects: purchase starts and dialogs here, the rest to the route. */
internal class TicketDetailScreenEffects(
    private val viewModel: TicketDetailViewModel,
    private val ticketId: String,
    private val activity: Activity,
    private val onEffect: (ProfileAction) -> Unit,
    private val showDialog: (DialogState) -> Unit,
) : (CoroutineScope) -> Unit {
    /**
     * Both coroutines run on Main.immediate, and the collector is launched first, so it starts
     * collecting before SelectTicket is sent.
     */
    override fun invoke(scope: CoroutineScope) {
        scope.launch(Dispatchers.Main.immediate) {
            // Effects that are not a ProfileAction are ignored.
            viewModel.effects.collect { if (it is ProfileAction) handle(it) }
        }
        scope.launch(Dispatchers.Main.immediate) { viewModel.handleAction(SelectTicket(ticketId)) }
    }

    /**
     * The action holds the activity only through a WeakReference, so it does not keep the activity
     * alive.
     */
    private fun buy() = viewModel.handleAction(BuyTicket(WeakReference(activity)))

    /**
     * The screen handles these effects itself. ShowPurchaseSheet, ShowPurchaseInfo,
     * ProfileMoreAction, ShowBffNotice and ShowCancelled fall to else and go to onEffect.
     */
    private fun handle(effect: ProfileAction) {
        when (effect) {
            // StartPurchase buys at once, while a downgrade buys only through the dialog's
            // confirm. Closing that dialog buys nothing.
            StartPurchase -> buy()
            is DowngradeConfirm -> showDialog(CustomContent(
                title = ResourceText(R.string.ticket_change_popup_title, emptyList()),
                body = ResourceText(R.string.ticket_change_popup_content, emptyList()),
                confirmText = ResourceText(R.string.btn_ok, emptyList()),
                cancelText = ResourceText(R.string.btn_close, emptyList()),
                onConfirmClick = ::buy,
            ))
            // Both reload the same ticket by sending SelectTicket again.
            Refreshing, ShowRetry -> viewModel.handleAction(SelectTicket(ticketId))
            // This dialog has only an OK button and no confirm action, so the purchase is not
            // attempted.
            ShowSubscriptionRequired -> showDialog(CustomContent(
                title = ResourceText(R.string.ticket_purchase_forbidden_title, emptyList()),
                body = ResourceText(R.string.ticket_purchase_forbidden_content, emptyList()),
                confirmText = ResourceText(R.string.btn_ok, emptyList()),
            ))
            is ShowError -> showDialog(CustomContent(body = PlainText(effect.message), confirmText = ResourceText(R.string.btn_ok, emptyList())))
            // Both effects show the same generic unknown-error dialog.
            RefreshAction, ShowFailure -> showDialog(UnknownError())
            else -> onEffect(effect)
        }
    }
}
