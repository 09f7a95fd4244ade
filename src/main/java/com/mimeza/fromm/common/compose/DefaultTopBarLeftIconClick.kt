/*
 * Forwards a left-icon click in the top bar to its stored callback.
 */
package com.mimeza.fromm.common.compose

internal class DefaultTopBarLeftIconClick(
    private val onClickLeftIcon: () -> Unit,
) {

    operator fun invoke() {
        onClickLeftIcon()
    }
}
