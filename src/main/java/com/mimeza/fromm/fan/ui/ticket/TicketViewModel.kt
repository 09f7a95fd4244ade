package com.mimeza.fromm.fan.ui.ticket

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import billing.Ticket
import com.mimeza.fromm.core.async.updateState
import com.mimeza.fromm.domain.fan.handler.InAppBillingHandler
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class TicketViewModel @Inject constructor(
    private val useCase: SubscriptionUseCase,
    private val billingContainer: InAppBillingHandler
): BaseViewModel() {

    val purchasableTickets = MutableStateFlow<List<Ticket>>(
        emptyList())
    val ticketFlow = purchasableTickets.asStateFlow()

    /** The tickets on sale, as the detail reads them. */
    val tickets get() = ticketFlow

    /** False while the detail runs a purchase: its back is ignored meanwhile. */
    var canGoBack = true

    // Ends the billing client connection when the view model is cleared
    override fun onCleared() {
        billingContainer.disconnect()
    }

    var isFirstLoad = true

    fun loadPurchasableTicket() {
        viewModelScope.launch {
            // catch covers only upstream errors; collectLatest drops an unfinished update when a
            // newer list arrives.
            flow { emit(useCase.execute()) }.flowOn(Dispatchers.IO).catch { e -> handleError(e) }
                .collectLatest { purchasableTickets.updateState(it.tickets) }
        }
    }
}
