package com.mimeza.fromm.core.async

import kotlinx.coroutines.flow.MutableStateFlow

/** Replaces the state held by this flow with [state]. */
fun <T> MutableStateFlow<T>.updateState(state: T) {
    value = state
}
