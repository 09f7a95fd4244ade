package com.mimeza.fromm.fan.ui.ticket.agree

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fanlegacy.usecase.SavePurchaseTermsAgreedUseCase
import com.mimeza.fromm.domain.fan.usecase.SavePurchaseTermsAgreedRequest as y1
import com.microsoft.clarity.ql.a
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
     * No replay or buffer, so an event emitted while nothing collects is dropped, and emit waits
     * for current collectors.
     */
    private val events = MutableSharedFlow<a>()
    val eventFlow: SharedFlow<a> = events.asSharedFlow()

    fun onClickAgree() {
        viewModelScope.launch {
            // Only the use case runs on IO. A failure goes to handleError and sends no event. Each
            // value sends one event.
            agreeUseCase(y1())
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect { events.emit(a.b) }
        }
    }

    fun onClickCancel() {
        viewModelScope.launch {
            events.emit(a.a)
        }
    }

    fun onClickTerms() {
        viewModelScope.launch {
            events.emit(a.c)
        }
    }
}
