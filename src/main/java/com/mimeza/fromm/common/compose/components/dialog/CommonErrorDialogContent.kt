package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

internal class CommonErrorDialogContent(
    private val message: String,
    private val onConfirmClick: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Ignores the passed Int and calls CommonErrorDialog again with the lowest bit of changed
     * forced on, so 0 becomes 1 and 6 becomes 7.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        CommonErrorDialog(message, onConfirmClick, composer, m_2.d0(1 or changed))
    }
}
