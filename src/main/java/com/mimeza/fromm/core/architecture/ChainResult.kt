package com.mimeza.fromm.core.architecture

/** The result of one step of a [com.mimeza.fromm.core.architecture.mvi.Chain]. */
sealed interface ChainResult<out T>

/** No step has run yet. */
data object Pending : ChainResult<Nothing>

/** A step ran and returned [value]. */
data class Completed<out T>(val value: T) : ChainResult<T>

/** A step's condition failed; the chain runs no more steps. */
data object Failed : ChainResult<Nothing>
