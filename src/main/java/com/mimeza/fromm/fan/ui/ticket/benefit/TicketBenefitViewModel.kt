/*
 * Holds the benefit list as a StateFlow that load replaces; observers read it through the
 * read-only benefitStateFlow.
 */
package com.mimeza.fromm.fan.ui.ticket.benefit

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TicketBenefitViewModel : BaseViewModel() {

    /**
     * Starts as an empty Content, so observers that collect before load receive an empty list.
     */
    private val benefitState = MutableStateFlow<TicketBenefitState>(
        TicketBenefitState.Content(
            emptyList()
        )
    )
    val benefitStateFlow = benefitState.asStateFlow()

    fun load(list: List<TicketBenefitItem>) {
        viewModelScope.launch {
            benefitState.emit(
                TicketBenefitState.Content(list)
            )
        }
    }
}
