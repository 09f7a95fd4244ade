package com.mimeza.fromm.feature.fan.home.screen.home

import kotlinx.coroutines.flow.FlowCollector

// Forwards only snack bar effects to the delegate.
class FilterSnackBarEffectFlow(private val delegate: FlowCollector<HomeEffect>): FlowCollector<HomeEffect> {
    /**
     * Effects other than SnackBar are discarded here and never reach the delegate.
     */
    override suspend fun emit(value: HomeEffect) {
        when(value) {
            is HomeEffect.SnackBar -> delegate.emit(value)
            else -> Unit
        }
    }
}
