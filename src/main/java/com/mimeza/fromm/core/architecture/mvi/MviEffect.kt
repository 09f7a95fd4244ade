package com.mimeza.fromm.core.architecture.mvi

/** A one-off effect a [BaseViewModel] emits to its screen. */
interface MviEffect
