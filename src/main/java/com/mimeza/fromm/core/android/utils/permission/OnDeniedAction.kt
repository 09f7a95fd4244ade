/*
 * Provides a shared no-argument action whose invocation has no effect.
 */
package com.mimeza.fromm.core.android.utils.permission

@Suppress("FunctionName")
internal object OnDeniedAction : () -> (Unit) {
    override fun invoke() {

    }

}
