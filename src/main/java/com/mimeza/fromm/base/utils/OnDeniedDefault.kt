/*
 * A no-op parameterless callback; it is internal, so it can only be used inside this module.
 */
package com.mimeza.fromm.base.utils

internal object OnDeniedDefault : () -> Unit {
    override fun invoke() = Unit
}
