/*
 * Re-runs BFFOnlyArtiInfoScreen with the uiState and both callbacks captured at construction, so
 * each call passes those same objects.
 */
package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import com.microsoft.clarity.wl.d
import com.microsoft.clarity.x0.g
import com.microsoft.clarity.x0.l

internal class ScreenRestartLambda(
    private val uiState: d,
    private val onClickConfirmButton: () -> Unit,
    private val onClickCloseButton: () -> Unit,
    private val changed: Int,
) : Function2<g, Int, Unit> {
    override fun invoke(
        p1: g,
        p2: Int
    ) {
        // p1 becomes the composer, p2 is ignored, and the flags come from the saved changed value
        // with bit 0x1 set.
        BFFOnlyArtiInfoScreen(
            uiState = uiState,
            onClickConfirmButton = onClickConfirmButton,
            onClickCloseButton = onClickCloseButton,
            composer = p1,
            changed = l.m(changed or 0x1),
        )
    }
}
