package com.mimeza.fromm.core.architecture.mvi

/** Turns a state into the next one; [BaseViewModel.emitReducer] applies it. */
interface Reducer {
    fun reduce(state: MviState): MviState
}
