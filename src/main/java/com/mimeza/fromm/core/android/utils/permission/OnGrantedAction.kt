/*
 * A singleton no-argument callback; calling it does no work and returns Unit.
 */
package com.mimeza.fromm.core.android.utils.permission

@Suppress("FunctionName")
internal object OnGrantedAction : () -> (Unit) {
    override fun invoke() {

    }

}
