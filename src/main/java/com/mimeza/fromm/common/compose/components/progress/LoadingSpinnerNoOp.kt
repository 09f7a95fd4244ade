/*
 * The spinner overlay's click handler; invoking it does nothing.
 */
package com.mimeza.fromm.common.compose.components.progress

internal object LoadingSpinnerNoOp : () -> Unit {

    override fun invoke() {

    }
}
