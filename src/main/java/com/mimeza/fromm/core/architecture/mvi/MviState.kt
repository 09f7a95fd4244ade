package com.mimeza.fromm.core.architecture.mvi

/** The state a [BaseViewModel] holds and a [Reducer] turns into the next one. */
interface MviState
