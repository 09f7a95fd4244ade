package com.mimeza.fromm.fan.ui.ticket.benefit

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.utils.extensions.emitValue
import com.microsoft.clarity.qi.d2
import com.microsoft.clarity.tl.a
import com.microsoft.clarity.tl.b
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TicketBenefitViewModel : BaseViewModel() {

    /**
     * Collectors receive an empty list until load() runs.
     */
    private val benefitState = MutableStateFlow<b>(
        a(
            emptyList()
        )
    )
    val benefitStateFlow = benefitState.asStateFlow()

    /**
     * Each call replaces the whole list rather than adding to it.
     */
    fun load(list: List<d2>) {
        viewModelScope.launch {
            benefitState.emitValue(
                a(list)
            )
        }
    }
}
