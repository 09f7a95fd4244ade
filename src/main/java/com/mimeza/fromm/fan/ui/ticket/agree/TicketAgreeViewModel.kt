/*
 * Turns taps on the ticket terms sheet into one-shot events on a shared flow. Agreeing first runs
 * the save-agreement use case on the IO dispatcher and emits Agreed only when that call returns.
 */
package com.mimeza.fromm.fan.ui.ticket.agree

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fan.usecases.subscription.SavePurchaseTermsAgreedUseCase
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TicketAgreeViewModel(
    private val agreeUseCase: SavePurchaseTermsAgreedUseCase
) : BaseViewModel() {

    /**
     * With no replay or buffer, each emit suspends until every current collector takes it, and an
     * event sent while nothing collects is dropped.
     */
    private val events = MutableSharedFlow<TicketAgreeEvent>()
    val eventFlow: SharedFlow<TicketAgreeEvent> = events.asSharedFlow()

    fun onClickAgree() {
        viewModelScope.launch {
            // If the use case throws, catch passes the error to handleError and collect never
            // runs, so Agreed is not sent.
            flow { emit(agreeUseCase()) }
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect { events.emit(TicketAgreeEvent.Agreed) }
        }
    }

    fun onClickCancel() {
        viewModelScope.launch {
            events.emit(TicketAgreeEvent.Cancelled)
        }
    }

    fun onClickTerms() {
        viewModelScope.launch {
            events.emit(TicketAgreeEvent.ShowTerms)
        }
    }
}

/** What the terms sheet does next: report the agreement, report a cancel, or show the terms. */
enum class TicketAgreeEvent { Agreed, Cancelled, ShowTerms }
