/*
 * Turns screen actions for a ticket's detail page into state reductions, one-shot effects and
 * analytics events, and drives the purchase of that ticket. Each action runs in its own coroutine;
 * the ticket, its change type and the confirming and purchasing flags are read from the shared
 * state at each step. A purchase goes from ChangeClick or LoadSubscription through the optional
 * BFF-only artist list and updateTicketAction to a StartPurchase effect, and later through
 * performBuy, which first requires agreement to the purchase terms. Errors thrown in these
 * coroutines end up as effects through onHandleException.
 */
package com.mimeza.fromm.feature.ticket.detail

import android.app.Activity
import app.mixpanel.messages.AnalyticsLogger
import billing.Downgrade
import billing.NewPurchase
import billing.NoChange
import billing.Upgrade
import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.domain.fan.usecases.subscription.ArtistListUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.CancelledEffect
import com.mimeza.fromm.domain.fan.usecases.subscription.ConfirmEffect
import com.mimeza.fromm.domain.fan.usecases.subscription.FailedEffect
import com.mimeza.fromm.domain.fan.usecases.subscription.GetPurchaseTermsAgreedUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.MismatchEffect
import com.mimeza.fromm.domain.fan.usecases.subscription.PurchaseTicketUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.SavePurchaseTermsAgreedUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.SelectTicketParams
import com.mimeza.fromm.domain.fan.usecases.subscription.SelectTicketUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionLoadParam
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.VersionState
import kotlinx.coroutines.launch
import messages.ErrorMessages
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Starts with no subscription, ticket or change type loaded, empty lists and both flags false.
 */
class TicketDetailViewModel(
    private val purchaseUseCase: PurchaseTicketUseCase,
    private val artistListUseCase: ArtistListUseCase,
    private val refreshSubscriptionUseCase: SubscriptionUseCase,
    private val selectTicketUseCase: SelectTicketUseCase,
    private val analyticsTracker: AnalyticsLogger,
    private val getPurchaseTermsAgreedUseCase: GetPurchaseTermsAgreedUseCase,
    private val savePurchaseTermsAgreedUseCase: SavePurchaseTermsAgreedUseCase,
) : MviViewModel<TicketDetailState, TicketDetailAction>(
    TicketDetailState(null, null, null, emptyList(), emptyList(), false, false)
) {

    override fun handleAction(action: TicketDetailAction) {
        super.handleAction(action)
        // Each action gets its own coroutine in viewModelScope, so a slow purchase does not block
        // other actions. An uncaught error in any branch goes to exceptionHandler instead of being
        // thrown to the caller.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                LoadSubscription -> {
                    // The refresh is awaited before Refreshing is sent, so the screen only reloads
                    // after the subscription data has been updated.
                    refreshSubscriptionUseCase(SubscriptionLoadParam(true))
                    sendEffect(Refreshing)
                    // A true result means the BFF-only artist list is now on screen; the flow then
                    // waits for ConfirmBffArtists, which calls updateTicketAction itself.
                    if (!showBffOnlyArtistsIfPresent()) {
                        updateTicketAction()
                    }
                }
                PurchaseClick -> {
                    sendEffect(StartPurchase)
                }
                ConfirmPurchase -> {
                    val currentState = state.value
                    // The confirming flag takes precedence: the confirm dialog is reduced again
                    // and the sheet is never opened. With neither flag set, the purchase sheet is
                    // shown; while purchasing, nothing happens.
                    if (currentState.isConfirming) {
                        reduce(ShowConfirm)
                        return@launch
                    }
                    if (!currentState.isPurchasing) {
                        sendEffect(ShowPurchaseSheet)
                    }
                }
                is BuyTicket -> performBuy(action.reference)
                Refresh -> sendEffect(Refreshing)
                ConfirmDialog -> reduce(ShowConfirm)
                ChangeClick -> {
                    // This local `state` shadows the view model's state inside this branch and
                    // holds only the change type. Downgrade maps to "downgrade" and Upgrade to
                    // "upgrade"; NewPurchase, NoChange and null map to null, and org.json drops a
                    // key whose value is null, so change_type is then missing from the event.
                    val state = state.value.changeType
                    val changeTypeString = when(state) {
                        is Downgrade -> "downgrade"
                        is Upgrade -> "upgrade"
                        else -> null
                    }
                    val data = JSONObject().apply {
                        put("screen_name", "ticket_detail")
                        put("change_type", changeTypeString)
                    }
                    val eventName = EventAction.CLICK_BUTTON.toEventName("purchase_ticket")
                    analyticsTracker.track(data, eventName)
                    // Nothing to buy when the fan holds this ticket already.
                    if (state != null && state != NoChange) {
                        // NewPurchase, Upgrade and Downgrade all reach here. A Downgrade skips the
                        // artist lookup and goes straight to its confirmation.
                        if (!showBffOnlyArtistsIfPresent()) {
                            updateTicketAction()
                        }
                    } else {
                        sendEffect(ShowSubscriptionRequired)
                    }
                }
                is SelectTicket -> {
                    // The selected ticket's change type, info, ticket and artists replace the
                    // current ones together, so later steps read a consistent set.
                    val current = selectTicketUseCase.execute(SelectTicketParams(action.ticketId))
                    reduce(
                        ShowTicketDetail(
                            changeType = current.changeType,
                            ticketInfo = current.ticketInfo,
                            ticket = current.ticket,
                            artists = current.artists
                        )
                    )
                }
                ViewTicketDetail -> {
                    val state = state.value
                    val changeType = when(state.changeType) {
                        is Downgrade -> "downgrade"
                        is Upgrade -> "upgrade"
                        else -> null
                    }
                    val data = JSONObject().apply {
                        // The flag is true whenever any subscription is loaded, whichever ticket
                        // it is for.
                        put("is_active_subscription_general", state.subscription != null)
                        put("change_type", changeType)
                        put("Time", Date())
                    }
                    val eventName = EventAction.VIEW_PAGE.toEventName("ticket_detail")
                    analyticsTracker.track(data, eventName)
                }
                ViewBffArtistList -> {
                    val eventName = EventAction.VIEW_PAGE.toEventName("inform_bff_only_artist_list")
                    analyticsTracker.track(null, eventName)
                }
                ConfirmBffArtists -> {
                    val data = JSONObject().apply {
                        put("screen_name", "inform_bff_only_artist_list")
                    }
                    val eventName = EventAction.CLICK_BUTTON.toEventName("confirm")
                    analyticsTracker.track(data, eventName)
                    reduce(ShowConfirm)
                    // This continues the purchase that showBffOnlyArtistsIfPresent paused by
                    // returning true.
                    updateTicketAction()
                }
                Retry -> sendEffect(ShowRetry)
                OpenBffNotice -> sendEffect(ShowBffNotice)
                CancelLoading -> sendEffect(ShowCancelled)
                AgreeTerms -> {
                    // The agreement is saved before the sheet closes, so the next performBuy
                    // passes its terms check.
                    savePurchaseTermsAgreedUseCase()
                    reduce(ShowTermsSheet(false))
                    // The screen answers with BuyTicket, which now passes the terms check.
                    sendEffect(StartPurchase)
                }
                CancelTerms -> reduce(ShowTermsSheet(false))
            }
        }
    }

    /**
     * Downgrade logs a confirmation page view and asks for confirmation with the held ticket's
     * title and end date and the target ticket's title, which is blank if no ticket is selected.
     * Upgrade and NewPurchase start the purchase at once; NoChange and null do nothing.
     */
    private suspend fun updateTicketAction() {
        val state = state.value
        when(val changeType = state.changeType) {
            is Downgrade -> {
                val eventName = EventAction.VIEW_PAGE.toEventName("downgrade_confirmation")
                analyticsTracker.track(null, eventName)

                val ticketInfo = changeType.usingTicket
                sendEffect(DowngradeConfirm(
                    ticketInfo.ticket.title,
                    ticketInfo.endAt,
                    state.ticket?.title ?: ""
                ))
            }
            is Upgrade, NewPurchase -> {
                sendEffect(StartPurchase)
            }
            NoChange, null -> {}
        }
    }

    /**
     * The state snapshot taken here supplies the ticket and change type passed to the purchase.
     * Without both of them, RefreshAction is sent before any terms check or payment.
     */
    private suspend fun performBuy(reference: WeakReference<Activity>) {
        val currentState = state.value
        val wasPurchaseStarted = currentState.ticket != null && currentState.changeType != null

        // No payment before the fan has agreed to the purchase terms: the sheet asks first.
        if (wasPurchaseStarted && !getPurchaseTermsAgreedUseCase()) {
            // The sheet is opened with true and the function stops; AgreeTerms later starts the
            // purchase again.
            reduce(ShowTermsSheet(true))
            return
        }

        if (wasPurchaseStarted) {
            val ticket = state.value.ticket!!
            val proprietyImpress = JSONArray().apply {
                put(JSONObject().apply {
                    put("goods_id", ticket.id)
                    put("goods_name", ticket.productId)
                    put("amount", 1)
                    put("price", ticket.numericPrice)
                })
            }

            val changeType = JSONObject().apply {
                put("market", "playstore")
                // NoChange or null gives a null purchase_type, and the key is left out of the
                // event.
                val value = when(state.value.changeType) {
                    is Downgrade, is Upgrade -> "change"
                    NewPurchase -> "purchase"
                    else -> null
                }
                put("purchase_type", value)
                put("currency", ticket.currency)
                put("items", proprietyImpress)
            }
            val eventName = EventAction.VIEW_PAGE.toEventName("app_market_payment")
            analyticsTracker.track(changeType, eventName)
        } else {
            sendEffect(RefreshAction)
            return
        }


        // The loading state is reduced before the billing call and is hidden after every handled
        // result. The two `!!` are covered by the wasPurchaseStarted check above.
        reduce(ShowLoading)
        val result = purchaseUseCase(VersionState(currentState.ticket!!, currentState.changeType!!, reference))
        // FailedEffect shows a failure and MismatchEffect asks for a subscription. CancelledEffect
        // only hides loading, and ConfirmEffect logs the completed purchase before showing the
        // purchase info.
        when(result) {
            FailedEffect -> sendEffect(ShowFailure)
            is ConfirmEffect -> {
                val ticketInfo = result.ticket
                // The completion event reads the ticket from the current state, not the snapshot.
                // If that ticket is null, the event is skipped but the purchase info is still
                // shown from the snapshot.
                val ticket = state.value.ticket
                if (ticket != null) {
                    val proprietyImpress = JSONArray().apply {
                        put(JSONObject().apply {
                            put("goods_id", ticket.id)
                            put("goods_name", ticket.productId)
                            put("amount", 1)
                            // Price comes from the friend slots, not ticket.price; for example, 3 slots
                            // give 3 * 5000 = 15000, matching the KRW "value" below.
                            put("price", ticketInfo.ticket.slot * 5000)
                        })
                    }

                    val params = JSONObject().apply {
                        put("order_id", ticketInfo.purchaseId)
                        put("currency", "KRW")
                        // The KRW value equals the item price above, so a 2-slot ticket reports
                        // 10000 in both places.
                        put("value", ticketInfo.ticket.slot * 5000)
                        put("payment_type", "app_market")
                        put("market", "playstore")
                        put("purchase_type", when(state.value.changeType) {
                            is Downgrade, is Upgrade -> "change"
                            NewPurchase -> "purchase"
                            else -> null
                        })
                        put("items", proprietyImpress)
                    }
                    val eventName = EventAction.COMPLETE.toEventName("purchase")
                    analyticsTracker.track(params, eventName)
                }
                sendEffect(ShowPurchaseInfo(currentState.ticket!!.title, currentState.ticket.currencyPrice))
            }
            MismatchEffect -> sendEffect(ShowSubscriptionRequired)
            CancelledEffect -> {}
        }
        // If the purchase call throws, this line is never reached; onHandleException hides loading
        // instead.
        reduce(HideLoading)
    }

    override suspend fun onHandleException(e: Throwable) {
        // Loading is hidden first so an error thrown mid-purchase or mid-lookup never leaves the
        // spinner on.
        reduce(HideLoading)
        // AuthorizationFailed is checked before the general AppException branch, so it leads to
        // ProfileMoreAction. Any other AppException with a null message or the unexpected-error
        // text, and any non-AppException, leads to RefreshAction; other messages are shown as they
        // are.
        when (e) {
            is AppException.AuthorizationFailed -> sendEffect(ProfileMoreAction)
            is AppException -> {
                when (val message = e.message ?: ErrorMessages.unexpectedError) {
                    ErrorMessages.unexpectedError -> sendEffect(RefreshAction)
                    else -> sendEffect(ShowError(message))
                }
            }
            else -> sendEffect(RefreshAction)
        }
    }

    private suspend fun showBffOnlyArtistsIfPresent(): Boolean {
        // A downgrade never shows the artist list, so false lets the caller go on to the downgrade
        // confirmation.
        if (state.value.changeType is Downgrade) return false

        reduce(ShowLoading)

        // If this call throws, the HideLoading below is skipped and onHandleException hides
        // loading instead.
        val result = artistListUseCase.execute()

        val hasArtists = result.artists.isNotEmpty()
        if (hasArtists) {
            // The artists are copied into a new ArrayList, so the state holds its own list, not
            // the use case's result.
            reduce(
                ShowArtistList(artists = ArrayList(result.artists))
            )
        }

        reduce(HideLoading)
        return hasArtists
    }
}
