package com.mimeza.fromm.fan.ui.ticket

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.play_billing.zzb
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
import java.util.concurrent.ExecutorService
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
        if (billingRepository.billingClient.a()) {
            val billingClient = billingRepository.billingClient
            billingClient.f.u(com.microsoft.clarity.pa.a.Z1(12))
            try {
                billingClient.d?.t()
                if (billingClient.h != null) {
                    val connection = billingClient.h
                    synchronized(connection.a_2) {
                        connection.c = null
                        connection.b = true
                    }
                }
                // Unbinds only when both h and g are set; h is then nulled so a repeated call
                // skips unbinding.
                if (billingClient.h != null && billingClient.g != null) {
                    zzb.zzj("BillingClient", "Unbinding from service.")
                    billingClient.e.unbindService(billingClient.h)
                    billingClient.h = null
                }
                billingClient.g = null
                val executor: ExecutorService? = billingClient.t
                if (executor != null) {
                    // shutdownNow interrupts running tasks; nulling t stops later code from
                    // reusing a stopped executor.
                    executor.shutdownNow()
                    billingClient.t = null
                }
            } catch (e: Exception) {
                // Errors are logged and swallowed so that clearing the view model never fails.
                zzb.zzl("BillingClient", "There was an exception while ending connection!", e)
            } finally {
                // Runs even when a step above throws, so a_2 always ends at 3 once this branch is
                // entered.
                billingClient.a_2 = 3
            }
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
