package com.mimeza.fromm.fan.ui.ticket.detail

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.base.exceptions.AppException
import com.mimeza.fromm.core.base.utils.EventAction
import com.mimeza.fromm.core.utils.extensions.emitValue
import com.mimeza.fromm.data.fan.repository.billing.BillingServiceException
import com.mimeza.fromm.domain.fanlegacy.usecase.CheckBuyTicketUseCase
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.model.TicketDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference

class TicketDetailViewModel(
    private val resourceProvider: com.microsoft.clarity.ap.b,
    private val ticketRepository: com.microsoft.clarity.xc.c,
    private val ticketUseCase: com.microsoft.clarity.ii.x0,
    private val checkBuyUseCase: CheckBuyTicketUseCase,
    private val billingHandler: com.microsoft.clarity.ii.h,
    private val sessionRepository: com.microsoft.clarity.ii.v,
    private val billingParamsFactory: com.microsoft.clarity.lh.a,
    private val ticketMapper: com.microsoft.clarity.g8.e,
    private val userRepository: com.microsoft.clarity.l9.b
) : BaseViewModel() {

    private val _uiState = MutableStateFlow<Any>(com.microsoft.clarity.am.b.a)
    val uiState = _uiState.asStateFlow()

    /**
     * These shared flows have no replay. An emit made while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<Any>()
    val events = _events.asSharedFlow()

    private val _purchaseEvents = MutableSharedFlow<Any>()
    val purchaseEvents = _purchaseEvents.asSharedFlow()

    private val _navigationEvents = MutableSharedFlow<Any>()
    val navigationEvents = _navigationEvents.asSharedFlow()

    private lateinit var ticketDto: com.microsoft.clarity.gi.n

    fun launchBillingFlow(
        activity: FragmentActivity,
        productDetails: ProductDetails,
        linkedPurchaseToken: String,
        isDeferred: Boolean,
        purchaseType: String
    ) {
        viewModelScope.launch {
            loadingFlow.emit(true)
            sessionRepository.a()
                .flowOn(Dispatchers.IO)
                .flatMapLatest { session ->
                    val fanId = session.a.a
                    val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""
                    val productDetailsParamsList = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
                    )
                    // A blank token means a new purchase, otherwise the current subscription is replaced
                    val params = if (linkedPurchaseToken.isBlank()) {
                        BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .setObfuscatedAccountId(fanId)
                            .build()
                    } else {
                        BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .setSubscriptionUpdateParams(
                                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(linkedPurchaseToken)
                                    .setSubscriptionReplacementMode(
                                        if (isDeferred) {
                                            BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED
                                        } else {
                                            BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE
                                        }
                                    )
                                    .build()
                            )
                            .setObfuscatedAccountId(fanId)
                            .build()
                    }
                    val deferredPurchase = if (isDeferred) {
                        com.microsoft.clarity.ii.e(
                            productDetails.productId,
                            linkedPurchaseToken
                        )
                    } else {
                        null
                    }
                    val activityReference = WeakReference<Activity>(activity)
                    val billingArgs = com.microsoft.clarity.ii.d(activityReference, params, deferredPurchase)
                    val currentActivity = activityReference.get()
                        ?: throw BillingServiceException.LaunchBillingException("activity is null")
                    val billingResults = billingHandler.a.launchBillingFlow(currentActivity, params)
                    com.microsoft.clarity.hh.f(
                        com.microsoft.clarity.ii.g(billingResults, billingArgs, billingHandler, 0),
                        billingHandler,
                        3
                    )
                }.catch { e ->
                    when (e) {
                        is BillingServiceException.UserCanceledException -> {
                            // canceled by the user, nothing to show
                        }

                        is BillingServiceException -> {
                            _events.emit(com.microsoft.clarity.yl.g.c)
                        }

                        else -> {
                            handleError(e)
                        }
                    }
                }.onCompletion {
                    // This runs after catch has absorbed any error, and also on cancellation, so
                    // loading is reset on every exit path.
                    loadingFlow.emit(false)
                }.collectLatest { purchaseEvent ->
                    val purchase = purchaseEvent.a
                    // Without a purchase, the completion event is still sent but carries no
                    // parameters.
                    val eventParams = if (purchase == null) {
                        null
                    } else {
                        // The reported amount is purchase.e times 5000. With e = 3, both "value"
                        // and the item's "price" are 15000 in KRW.
                        val value = purchase.e * 5000
                        JSONObject().apply {
                            put("order_id", purchase.a)
                            put("currency", "KRW")
                            put("value", value)
                            put("payment_type", "app_market")
                            put("market", "playstore")
                            put("purchase_type", purchaseType)
                            val item = JSONObject().apply {
                                // ticketDto is lateinit and is set only by the "product" branch of
                                // setData. Reaching this line before that throws
                                // UninitializedPropertyAccessException.
                                put("goods_id", ticketDto.a)
                                put("goods_name", productDetails.productId)
                                put("amount", 1)
                                put("price", value)
                            }
                            put("items", JSONArray().apply { put(item) })
                        }
                    }
                    // Analytics goes out before navigation. Navigation always uses ticketDto,
                    // never the purchase.
                    sendEvent(EventAction.COMPLETE.eventName("purchase"), eventParams)
                    val ticket = ticketDto
                    _navigationEvents.emit(com.microsoft.clarity.yl.e(ticket.f, ticket.g, ticket.e))
                }
        }
    }

    fun onBuyButtonClicked(hasUsingTicket: Boolean, isDowngradeMode: Boolean) {
        viewModelScope.launch {
            // The analytics call launches its own coroutine, so the ticket flow below does not
            // wait for it.
            sendEventFromBuy(
                hasUsingTicket = hasUsingTicket,
                isDowngradeMode = isDowngradeMode
            )
            com.microsoft.clarity.g4.m(ticketUseCase.a.ticketFlow(), 10)
                .flowOn(Dispatchers.IO)
                .catch { e -> handleError(e) }
                .collect(com.microsoft.clarity.e2.o2(this@TicketDetailViewModel, 13))
        }
    }

    fun onInfoIconClicked() {
        viewModelScope.launch {
            _events.emit(com.microsoft.clarity.yl.g.b)
        }
    }

    fun onDowngradeConfirmClick(willBuy: com.microsoft.clarity.gi.n, usingTicket: com.microsoft.clarity.gi.l) {
        viewModelScope.launch {
            _purchaseEvents.emit(com.microsoft.clarity.yl.b(willBuy, usingTicket, true))
        }
    }

    private fun sendEventFromBuy(hasUsingTicket: Boolean, isDowngradeMode: Boolean) {
        viewModelScope.launch {
            sendEvent(
                EventAction.CLICK_BUTTON.eventName("purchase_ticket"),
                JSONObject().apply {
                    put("screen_name", "ticket_detail")
                    // change_type is null when there is no ticket in use. Otherwise the mode
                    // decides between downgrade and upgrade.
                    put("change_type", if (hasUsingTicket) if (isDowngradeMode) "downgrade" else "upgrade" else null)
                }
            )
        }
    }

    fun setData(
        safeArgs: com.microsoft.clarity.xl.b,
        tickets: List<com.microsoft.clarity.gi.n>
    ) {
        viewModelScope.launch {
            if (safeArgs.b == "product") {
                if (safeArgs.a.isBlank()) {
                    toastEvent.emit(
                        com.microsoft.clarity.yg.d(
                            ToastType.Error,
                            com.microsoft.clarity.bh.a(R.string.ticket_error_willbuy_id)
                        )
                    )
                } else {
                    try {
                        // first throws NoSuchElementException when no ticket has this id. The
                        // catch records it to Crashlytics and shows the error, and ticketDto stays
                        // unset.
                        ticketDto = tickets.first { it.a == safeArgs.a }
                        val ticketDetail = ticketMapper.t(ticketDto)
                        loadProductTicketDetail(ticketDetail)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        handleError(e)
                    }
                }
            } else {
                // Outside "product" mode a missing ticket is tolerated, and price and texts fall
                // back to 0 and empty.
                val ticket = tickets.firstOrNull { it.a == safeArgs.a }
                val details = ArrayList<com.microsoft.clarity.qi.e2>()
                details.add(
                    com.microsoft.clarity.qi.e2(
                        title = safeArgs.c,
                        price = ticket?.e ?: 0,
                        description = ticket?.g ?: "",
                        shortDescription = ticket?.h ?: "",
                        purchaseMethod = safeArgs.d,
                        type = if (safeArgs.b == "using") TicketDetail.TicketType.USING else TicketDetail.TicketType.CHANGE
                    )
                )
                _uiState.emitValue(com.microsoft.clarity.am.a(details))
            }
        }
    }

    private fun loadProductTicketDetail(ticket: com.microsoft.clarity.qi.j2) {
        viewModelScope.launch {
            ticketRepository.y()
                .flowOn(Dispatchers.IO)
                .catch { exception ->
                    handleError(exception)
                }
                .collect(androidx.compose.material.ripple.c(4, this@TicketDetailViewModel, ticket))
        }
    }

    fun procBuy(
        ticket: com.microsoft.clarity.gi.n,
        isBFFOnlyNoticeAgreed: Boolean = false
    ) {
        viewModelScope.launch {
            val userFlow = userRepository.i()
            val checkBuyFlow = checkBuyUseCase.execute(com.microsoft.clarity.ii.i(ticket))
            // combine emits again whenever either flow emits, and collectLatest cancels handling
            // of the previous pair.
            combine(checkBuyFlow, userFlow) { first, second ->
                first to second
            }.flowOn(Dispatchers.IO)
                .catch { exception ->
                    handleError(exception)
                }
                .collectLatest {
                    // The notice is shown only when it has not been agreed to and the check result
                    // is of type s.
                    val showBFFOnlyNotice = !isBFFOnlyNoticeAgreed && it.first is com.microsoft.clarity.ii.s

                    when (val result = it.second) {
                        is com.microsoft.clarity.ii.j -> {
                            _events.emit(com.microsoft.clarity.yl.g.c)
                        }

                        is com.microsoft.clarity.ii.m -> {
                            if (showBFFOnlyNotice) {
                                _navigationEvents.emit(com.microsoft.clarity.yl.d.a)
                            } else {
                                _purchaseEvents.emit(com.microsoft.clarity.yl.a(result.a))
                            }
                        }

                        is com.microsoft.clarity.ii.l -> {
                            // The c flag takes precedence over the notice, so an event is shown
                            // instead of navigation or purchase.
                            if (result.c) {
                                _events.emit(com.microsoft.clarity.yl.h(result.b, result.a))
                            } else if (showBFFOnlyNotice) {
                                _navigationEvents.emit(com.microsoft.clarity.yl.d.a)
                            } else {
                                // The flag is false here. onDowngradeConfirmClick emits the same
                                // event with true after the user confirms.
                                _purchaseEvents.emit(com.microsoft.clarity.yl.b(result.a, result.b, false))
                            }
                        }

                        // This result is reported as an AppException with error code 8005.
                        com.microsoft.clarity.ii.k.a -> {
                            handleError(
                                AppException(
                                    message = com.microsoft.clarity.bh.b(""),
                                    errorCode = 8005L
                                )
                            )
                        }

                        else -> {}
                    }
                }
        }
    }
}
