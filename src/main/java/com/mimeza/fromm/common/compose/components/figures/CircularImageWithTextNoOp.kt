/*
 * Default onClickItem for CircularImageWithText; invoking it does nothing.
 */
package com.mimeza.fromm.common.compose.components.figures

internal object CircularImageWithTextNoOp : () -> Unit {

    override fun invoke() {

    }
}
