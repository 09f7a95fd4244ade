package com.mimeza.fromm.base.extensions

import kotlinx.coroutines.flow.MutableStateFlow

/** Sets the state flow's value (the older view models' way to emit a new state). */
suspend fun <T> MutableStateFlow<T>.emitValue(value: T) {
    emit(value)
}
