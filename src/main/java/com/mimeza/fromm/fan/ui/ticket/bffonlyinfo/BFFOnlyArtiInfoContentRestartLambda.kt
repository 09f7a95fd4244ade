/*
 * Replays BFFOnlyArtiInfoContent with the modifier, uiState and flags captured at construction and
 * ignores p2; before the flags reach l.m, their lowest bit is set.
 */
package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import com.microsoft.clarity.i1.l
import com.microsoft.clarity.wl.d
import com.microsoft.clarity.x0.g

internal class BFFOnlyArtiInfoContentRestartLambda(
    private val modifier: l,
    private val uiState: d,
    private val changed: Int,
) : Function2<g, Int, Unit> {
    override fun invoke(
        p1: g,
        p2: Int
    ) {
        BFFOnlyArtiInfoContent(
            modifier = modifier,
            uiState = uiState,
            composer = p1,
            changed = com.microsoft.clarity.x0.l.m(changed or 0x1),
        )
    }
}
