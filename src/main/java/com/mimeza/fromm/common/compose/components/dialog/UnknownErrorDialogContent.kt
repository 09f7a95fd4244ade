package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

internal class UnknownErrorDialogContent(
    private val onConfirmClick: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Calls UnknownErrorDialog again, ignoring the passed Int and forcing the lowest bit of
     * changed on.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        UnknownErrorDialog(onConfirmClick, composer, m_2.d0(1 or changed))
    }
}
