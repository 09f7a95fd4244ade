/*
 * A no-op (Long) -> Unit that is the default for ForegroundEventManager.onForeground.
 */
package com.mimeza.fromm.base.utils

object OnForegroundDefault : (Long) -> Unit {
    override operator fun invoke(p1: Long) = Unit
}
