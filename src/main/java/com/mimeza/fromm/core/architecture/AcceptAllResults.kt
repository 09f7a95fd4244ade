/*
 * Private predicate that accepts every chain result, whatever its state.
 */
package com.mimeza.fromm.core.architecture

private val AcceptAllResults: (ChainResult<*>) -> Boolean = { true }
