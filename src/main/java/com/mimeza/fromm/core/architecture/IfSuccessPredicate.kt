/*
 * Accepts pending results, rejects failed ones, and accepts completed ones whose value is true, or
 * non-null if it is not a Boolean.
 */
package com.mimeza.fromm.core.architecture

private val IfSuccessPredicate: (ChainResult<*>) -> Boolean = { result ->
    when (result) {
        is Pending -> true
        is Completed -> if (result.value is Boolean) result.value else result.value != null
        is Failed -> false
    }
}
