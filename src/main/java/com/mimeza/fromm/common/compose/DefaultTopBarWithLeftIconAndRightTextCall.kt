package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Captures the arguments for DefaultTopBarWithLeftIconAndRightText. This class never checks
 * isRightTextEnabled before passing onClickRightText on.
 */
internal class DefaultTopBarWithLeftIconAndRightTextCall(
    private val rightText: String,
    private val isRightTextEnabled: Boolean,
    private val iconColor: Color,
    private val onClickLeftIcon: () -> Unit,
    private val onClickRightText: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        DefaultTopBarWithLeftIconAndRightText(
            rightText = rightText,
            isRightTextEnabled = isRightTextEnabled,
            iconColor = iconColor,
            onClickLeftIcon = onClickLeftIcon,
            onClickRightText = onClickRightText,
        )
    }
}
