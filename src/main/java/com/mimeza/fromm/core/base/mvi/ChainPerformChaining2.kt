/*
 * Predicate that accepts every ChainResult, so chaining proceeds whatever the outcome.
 */
package com.mimeza.fromm.core.base.mvi

import com.mimeza.fromm.core.architecture.ChainResult as f

private val performChaining: (f<*>) -> Boolean = { true }
