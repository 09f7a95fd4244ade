package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import com.microsoft.clarity.x0.g
import com.microsoft.clarity.x0.l

internal class MainNoticeTextRestartLambda(
    private val changed: Int,
) : Function2<g, Int, Unit> {
    override fun invoke(
        p1: g,
        p2: Int
    ) {
        // Only changed is captured, with bit 0x1 set before passing it on.
        BFFOnlyArtiInfoScreenMainNoticeText(
            composer = p1,
            changed = l.m(changed or 0x1),
        )
    }
}
