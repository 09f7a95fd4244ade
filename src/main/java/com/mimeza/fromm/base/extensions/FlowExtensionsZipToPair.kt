/*
 * Builds a Pair from two values; it is marked suspend yet never suspends.
 */
package com.mimeza.fromm.base.extensions

suspend fun <A, B> zipToPair(
    a: A,
    b: B
): Pair<A, B> {
    return a to b
}
