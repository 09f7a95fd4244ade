/*
 * Predicate deciding whether a chain proceeds from a ChainResult: Pending proceeds, Failed stops,
 * and Completed proceeds unless its value is null or false, with a Boolean value returned as is.
 */
package com.mimeza.fromm.core.base.mvi

import com.mimeza.fromm.core.architecture.ChainResult as f
import com.mimeza.fromm.core.architecture.Completed as c
import com.mimeza.fromm.core.architecture.Failed as e
import com.mimeza.fromm.core.architecture.Pending as d

private val chainIfSuccess: (f<*>) -> Boolean = {
    when (it) {
        is c -> when (val value = it.value) {
            is Boolean -> value
            null -> false
            else -> true
        }
        is d -> true
        is e -> false
    }
}
