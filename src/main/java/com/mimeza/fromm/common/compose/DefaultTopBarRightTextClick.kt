/*
 * Forwards a right-text click in the top bar to its stored callback.
 */
package com.mimeza.fromm.common.compose

internal class DefaultTopBarRightTextClick(
    private val onClickRightText: () -> Unit,
) {

    operator fun invoke() {
        onClickRightText()
    }
}
