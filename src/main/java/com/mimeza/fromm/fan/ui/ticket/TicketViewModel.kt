package com.mimeza.fromm.fan.ui.ticket

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.utils.extensions.updateState
import com.mimeza.fromm.data.fan.repository.billing.BillingRepository
import com.microsoft.clarity.ii.f1
import com.microsoft.clarity.xs.h0
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class TicketViewModel @Inject constructor(
    private val useCase: f1,
    private val billingContainer: com.microsoft.clarity.qh.b
): BaseViewModel() {

    val purchasableTickets = MutableStateFlow<List<Any>>(
        emptyList())
    val ticketFlow = purchasableTickets.asStateFlow()

    // Ends the billing client connection when the view model is cleared
    override fun onCleared() {
        val billingRepository = billingContainer.b_3 as BillingRepository
        if (billingRepository.billingClient.isReady) {
            billingRepository.billingClient.endConnection()
        }
    }

    var isFirstLoad = true

    fun loadPurchasableTicket() {
        viewModelScope.launch {
            // catch covers only upstream errors; collectLatest drops an unfinished update when a
            // newer list arrives.
            useCase().flowOn(h0.b).catch { e -> handleError(e) }
                .collectLatest { purchasableTickets.updateState(it.a_2) }
        }
    }
}
