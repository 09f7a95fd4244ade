/*
 * Re-invokes BFFOnlyEmptyContent with the captured modifier and composer p1 and ignores p2; the
 * saved flags get their lowest bit set before l.m.
 */
package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import com.microsoft.clarity.i1.l
import com.microsoft.clarity.x0.g

internal class EmptyContentRestartLambda(
    private val modifier: l,
    private val changed: Int,
) : Function2<g, Int, Unit> {
    override fun invoke(
        p1: g,
        p2: Int
    ) {
        BFFOnlyEmptyContent(modifier, composer = p1, changed = com.microsoft.clarity.x0.l.m(changed or 0x1))
    }
}
