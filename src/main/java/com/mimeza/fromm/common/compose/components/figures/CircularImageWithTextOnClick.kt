/*
 * Wraps onClickItem as a click handler that forwards every call.
 */
package com.mimeza.fromm.common.compose.components.figures

internal class CircularImageWithTextOnClick(val onClickItem: () -> Unit) : () -> Unit {

    override fun invoke() {
        onClickItem()
    }
}
