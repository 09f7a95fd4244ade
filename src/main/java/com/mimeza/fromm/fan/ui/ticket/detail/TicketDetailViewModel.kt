/*
 * Loads a ticket's detail rows into uiState, then runs its purchase. setData, or
 * loadProductTicketDetail in "product" mode, builds the rows and sets ticketDto.
 * onBuyButtonClicked checks the terms agreement and calls procBuy, which picks among forbidding
 * the buy, the best-friend-only notice, a downgrade confirm, or emitting a TicketBillingEvent on
 * purchaseEvents. launchBillingFlow takes such an event, runs the store purchase through
 * PurchaseTicketUseCase and, on a confirmed buy, logs it and navigates to success. ticketDto is
 * the state these steps share, so a buy only proceeds after setData has found the ticket.
 */
package com.mimeza.fromm.fan.ui.ticket.detail

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import billing.Downgrade
import billing.NewPurchase
import billing.NoChange
import billing.Ticket
import billing.Upgrade
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.common.ui.window.ToastMessage
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.domain.fan.usecases.subscription.ArtistListUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.CancelledEffect
import com.mimeza.fromm.domain.fan.usecases.subscription.ConfirmEffect
import com.mimeza.fromm.domain.fan.usecases.subscription.FailedEffect
import com.mimeza.fromm.domain.fan.usecases.subscription.GetPurchaseTermsAgreedUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.MismatchEffect
import com.mimeza.fromm.domain.fan.usecases.subscription.PurchaseTicketUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.SelectTicketParams
import com.mimeza.fromm.domain.fan.usecases.subscription.SelectTicketUseCase
import com.mimeza.fromm.domain.fan.usecases.subscription.VersionState
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.model.TicketDetail
import com.mimeza.fromm.fan.ui.ticket.TicketDetailFragmentArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import ui.text.ResourceText
import java.lang.ref.WeakReference

/**
 * The older ticket detail: the ticket's rows, and its buy over the program's purchase path (the
 * terms agreed through [GetPurchaseTermsAgreedUseCase], the plan change from [SelectTicketUseCase],
 * the best-friend-only notice from [ArtistListUseCase], the store flow and the server's check
 * through [PurchaseTicketUseCase]).
 */
class TicketDetailViewModel(
    private val selectTicketUseCase: SelectTicketUseCase,
    private val purchaseUseCase: PurchaseTicketUseCase,
    private val getPurchaseTermsAgreedUseCase: GetPurchaseTermsAgreedUseCase,
    private val artistListUseCase: ArtistListUseCase,
) : BaseViewModel() {

    /**
     * Starts as Loading and is replaced with Content only by setData's non-product branch or by
     * loadProductTicketDetail; errors go to handleError and leave the state unchanged.
     */
    private val _uiState = MutableStateFlow<TicketDetailState>(TicketDetailState.Loading)
    val uiState = _uiState.asStateFlow()

    /**
     * One-shot screen events; with no replay, an event emitted while nothing collects is lost.
     */
    private val _events = MutableSharedFlow<TicketDetailEvent>()
    val events = _events.asSharedFlow()

    /**
     * Billing events ready to start: procBuy emits Purchase or Change with false, and
     * onDowngradeConfirmClick is the only source of Change with true.
     */
    private val _purchaseEvents = MutableSharedFlow<TicketBillingEvent>()
    val purchaseEvents = _purchaseEvents.asSharedFlow()

    private val _navigationEvents = MutableSharedFlow<TicketDetailNavigation>()
    val navigationEvents = _navigationEvents.asSharedFlow()

    /** True while a purchase runs (the screen blocks back meanwhile). */
    val isProcessing = MutableStateFlow(false)

    /**
     * Set by setData when it finds the ticket; onBuyButtonClicked checks it is initialized, while
     * launchBillingFlow reads it after a confirmed purchase.
     */
    lateinit var ticketDto: Ticket

    private fun sendEvent(eventName: String, properties: JSONObject?) = logEvent(eventName, properties)

    /**
     * Turns the billing event into a plan change and runs the purchase on the IO dispatcher; only
     * a ConfirmEffect leads to the analytics event and the success navigation.
     */
    fun launchBillingFlow(
        activity: FragmentActivity,
        productDetails: Ticket,
        billingEvent: TicketBillingEvent,
        isDeferred: Boolean,
        purchaseType: String
    ) {
        viewModelScope.launch {
            // Both flags are reset in onCompletion, which runs whether the flow ends normally,
            // fails into catch or is cancelled.
            loadingFlow.emit(true)
            isProcessing.value = true
            val planChange = when (billingEvent) {
                is TicketBillingEvent.Purchase -> NewPurchase
                // A deferred change replaces the ticket in use at its end, otherwise at once.
                is TicketBillingEvent.Change -> if (isDeferred) Downgrade(billingEvent.usingTicket) else Upgrade(billingEvent.usingTicket)
            }
            // The use case receives the activity only through a weak reference, so holding it
            // during the purchase does not keep the activity alive.
            val activityReference = WeakReference<Activity>(activity)
            flow { emit(purchaseUseCase(VersionState(productDetails, planChange, activityReference))) }
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    handleError(e)
                }.onCompletion {
                    loadingFlow.emit(false)
                    isProcessing.value = false
                }.collectLatest { purchaseEvent ->
                    when (purchaseEvent) {
                        // The store did not take the payment, or its purchase is not the one the
                        // change expects: nothing was bought.
                        FailedEffect, MismatchEffect -> {
                            _events.emit(TicketDetailEvent.PurchaseForbidden)
                            return@collectLatest
                        }
                        // canceled by the user, nothing to show
                        CancelledEffect -> return@collectLatest
                        is ConfirmEffect -> Unit
                    }
                    // The other branches all return, so here purchaseEvent is a ConfirmEffect and
                    // its ticket is the confirmed purchase.
                    val purchase = purchaseEvent.ticket
                    // The reported amount is the ticket's friend slots times 5000. With 3 slots,
                    // both "value" and the item's "price" are 15000 in KRW.
                    val value = purchase.ticket.slot * 5000
                    // goods_id comes from ticketDto, while goods_name comes from the
                    // productDetails argument, so the two can describe different tickets if they
                    // differ.
                    val eventParams = JSONObject().apply {
                        put("order_id", purchase.purchaseId)
                        put("currency", "KRW")
                        put("value", value)
                        put("payment_type", "app_market")
                        put("market", "playstore")
                        put("purchase_type", purchaseType)
                        val item = JSONObject().apply {
                            put("goods_id", ticketDto.id)
                            put("goods_name", productDetails.productId)
                            put("amount", 1)
                            put("price", value)
                        }
                        put("items", JSONArray().apply { put(item) })
                    }
                    sendEvent(EventAction.COMPLETE.toEventName("purchase"), eventParams)
                    // The success screen gets ticketDto's title, price and method, not those of
                    // productDetails.
                    val ticket = ticketDto
                    _navigationEvents.emit(TicketDetailNavigation.Success(ticket.title, ticket.currencyPrice, ticket.method))
                }
        }
    }

    /**
     * Logs the click, then reads the agreement on IO; when the fan has agreed but ticketDto was
     * never set, nothing further happens.
     */
    fun onBuyButtonClicked(hasUsingTicket: Boolean, isDowngradeMode: Boolean) {
        viewModelScope.launch {
            // sendEventFromBuy launches its own coroutine, so the agreement check does not wait
            // for the logging.
            sendEventFromBuy(
                hasUsingTicket = hasUsingTicket,
                isDowngradeMode = isDowngradeMode
            )
            // No payment before the fan has agreed to the purchase terms: the sheet asks first
            // (its agreement comes back through procBuy).
            flow { emit(getPurchaseTermsAgreedUseCase()) }
                .flowOn(Dispatchers.IO)
                .catch { e -> handleError(e) }
                .collect { agreed ->
                    if (!agreed) _events.emit(TicketDetailEvent.ShowAgree)
                    else if (::ticketDto.isInitialized) procBuy(ticketDto)
                }
        }
    }

    fun onInfoIconClicked() {
        viewModelScope.launch {
            _events.emit(TicketDetailEvent.ShowGoodbyeInfo)
        }
    }

    /**
     * The using ticket and the ticket to buy arrive in the reverse order of ChangeConfirm's
     * fields; the Change built here is marked deferred.
     */
    fun onDowngradeConfirmClick(willBuy: Ticket, usingTicket: billing.PurchaseTicket) {
        viewModelScope.launch {
            _purchaseEvents.emit(TicketBillingEvent.Change(willBuy, usingTicket, true))
        }
    }

    private fun sendEventFromBuy(hasUsingTicket: Boolean, isDowngradeMode: Boolean) {
        viewModelScope.launch {
            sendEvent(
                EventAction.CLICK_BUTTON.toEventName("purchase_ticket"),
                JSONObject().apply {
                    put("screen_name", "ticket_detail")
                    // JSONObject.put with a null value removes the key. So with no ticket in use,
                    // change_type is absent. With one, it is "downgrade" or "upgrade" by
                    // isDowngradeMode.
                    put("change_type", if (hasUsingTicket) if (isDowngradeMode) "downgrade" else "upgrade" else null)
                }
            )
        }
    }

    fun setData(
        safeArgs: TicketDetailFragmentArgs,
        tickets: List<Ticket>
    ) {
        viewModelScope.launch {
            // In "product" mode the ticket must exist. A blank id only shows an error toast. An id
            // with no match makes first throw, which goes to handleError and leaves ticketDto
            // unset and the state Loading.
            if (safeArgs.type == "product") {
                if (safeArgs.ticketId.isBlank()) {
                    toastEvent.emit(
                        ToastMessage(
                            ToastType.Error,
                            ResourceText(R.string.ticket_error_willbuy_id)
                        )
                    )
                } else {
                    try {
                        ticketDto = tickets.first { it.id == safeArgs.ticketId }
                        loadProductTicketDetail(ticketDto)
                    } catch (e: Exception) {
                        handleError(e)
                    }
                }
            } else {
                // Outside "product" mode a missing ticket is tolerated, and price and texts fall
                // back to 0 and empty. A ticket found is the one a change buys (procBuy's ticketDto).
                val ticket = tickets.firstOrNull { it.id == safeArgs.ticketId }?.also { ticketDto = it }
                // The ticketDto argument is a JSON string, and a blank one means no overrides.
                // optString returns "" for a missing key, so once dto exists, an absent "title"
                // yields "" rather than the ticket's title.
                val dto = safeArgs.ticketDto.takeIf { it.isNotBlank() }?.let { JSONObject(it) }
                val details = ArrayList<Any>()
                details.add(
                    TicketDetailItem(
                        id = safeArgs.ticketId,
                        title = dto?.optString("title") ?: ticket?.title ?: "",
                        price = ticket?.currencyPrice ?: "0",
                        description = ticket?.method ?: "",
                        shortDescription = "",
                        purchaseMethod = dto?.optString("method") ?: ticket?.method ?: "",
                        type = if (safeArgs.type == "using") TicketDetail.TicketType.USING else TicketDetail.TicketType.CHANGE
                    )
                )
                _uiState.value = TicketDetailState.Content(details)
            }
        }
    }

    /**
     * Asks SelectTicketUseCase for the change this ticket would make, then replaces uiState with
     * the ticket row and any farewell rows.
     */
    private fun loadProductTicketDetail(ticket: Ticket) {
        viewModelScope.launch {
            flow { emit(selectTicketUseCase.execute(SelectTicketParams(ticket.id))) }
                .flowOn(Dispatchers.IO)
                .catch { exception ->
                    handleError(exception)
                }
                .collect { selected ->
                    // The ticket row, then for a downgrade the best friends that lose their place.
                    val using = selected.ticketInfo
                    val rows = ArrayList<Any>()
                    // The row is USING when buying would make no change, otherwise PRODUCT.
                    // usingTicketSlot is 0 when no ticket is in use, so hasUsingTicket tells that
                    // case apart from a ticket with 0 slots.
                    rows.add(
                        TicketDetailItem(
                            id = ticket.id,
                            title = ticket.title,
                            price = ticket.currencyPrice,
                            priceCurrencyCode = ticket.currency,
                            numericPriceValue = ticket.numericPrice,
                            description = ticket.method,
                            shortDescription = "",
                            purchaseMethod = ticket.method,
                            type = if (selected.changeType == NoChange) TicketDetail.TicketType.USING else TicketDetail.TicketType.PRODUCT,
                            slot = ticket.slot,
                            usingTicketSlot = using?.ticket?.slot ?: 0,
                            hasUsingTicket = using != null,
                        )
                    )
                    // The header carries the new ticket's slot count and the number of friends
                    // listed. For example, 3 slots and 2 artists give a header of (3, 2), then two
                    // friend rows.
                    if (selected.artists.isNotEmpty()) {
                        rows.add(TicketGoodbyeHeaderItem(ticket.slot, selected.artists.size))
                        selected.artists.forEach { rows.add(TicketGoodbyeFriendItem(it.arti.id, it.arti.name)) }
                    }
                    _uiState.value = TicketDetailState.Content(rows)
                }
        }
    }

    /**
     * Decides what a buy of this ticket leads to. Passing isBFFOnlyNoticeAgreed = true skips the
     * best-friend-only notice once the fan has seen it.
     */
    fun procBuy(
        ticket: Ticket,
        isBFFOnlyNoticeAgreed: Boolean = false
    ) {
        viewModelScope.launch {
            // The plan change buying this ticket makes, and whether artists on offer keep only
            // best friends (the notice of them comes first, unless it is a downgrade).
            flow {
                val selected = selectTicketUseCase.execute(SelectTicketParams(ticket.id))
                // && short-circuits, so for a downgrade the artist list is never fetched and
                // bffOnly is false.
                val bffOnly = selected.changeType !is Downgrade && artistListUseCase.execute().artists.isNotEmpty()
                emit(bffOnly to selected)
            }.flowOn(Dispatchers.IO)
                .catch { exception ->
                    handleError(exception)
                }
                .collectLatest {
                    // The notice shows only when the list asks for it and it was not agreed. With
                    // bffOnly true and the default false argument, a new purchase navigates to
                    // BffOnlyInfo instead of emitting Purchase.
                    val showBFFOnlyNotice = !isBFFOnlyNoticeAgreed && it.first

                    // Each change type yields exactly one emission: a forbidden event, a confirm
                    // event, the notice navigation, or a billing event.
                    when (val result = it.second.changeType) {
                        // The ticket in use: nothing to buy.
                        NoChange -> {
                            _events.emit(TicketDetailEvent.PurchaseForbidden)
                        }

                        NewPurchase -> {
                            if (showBFFOnlyNotice) {
                                _navigationEvents.emit(TicketDetailNavigation.BffOnlyInfo)
                            } else {
                                _purchaseEvents.emit(TicketBillingEvent.Purchase(ticket))
                            }
                        }

                        // A downgrade takes precedence over the notice, so the confirm dialog is
                        // shown instead of navigation or purchase.
                        is Downgrade -> {
                            // No billing event is emitted here; the deferred Change comes only
                            // from onDowngradeConfirmClick.
                            _events.emit(TicketDetailEvent.ChangeConfirm(result.usingTicket, ticket))
                        }

                        is Upgrade -> {
                            if (showBFFOnlyNotice) {
                                _navigationEvents.emit(TicketDetailNavigation.BffOnlyInfo)
                            } else {
                                // false marks the upgrade as not deferred, unlike the Change from
                                // onDowngradeConfirmClick.
                                _purchaseEvents.emit(TicketBillingEvent.Change(ticket, result.usingTicket, false))
                            }
                        }
                    }
                }
        }
    }
}
