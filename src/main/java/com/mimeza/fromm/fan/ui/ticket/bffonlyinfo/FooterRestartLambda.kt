/*
 * Re-runs BFFOnlyArtiInfoScreenFooter with the checkbox state and both click callbacks captured at
 * construction, so each call shows that captured state.
 */
package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import com.microsoft.clarity.x0.g
import com.microsoft.clarity.x0.l

internal class FooterRestartLambda(
    private val isAgreeBoxChecked: Boolean,
    private val onClickAgreeCheckBox: () -> Unit,
    private val onClickConfirmButton: () -> Unit,
    private val changed: Int,
) : Function2<g, Int, Unit> {
    override fun invoke(
        p1: g,
        p2: Int
    ) {
        // p2 is unused, and the flags come from the saved changed value with bit 0x1 set.
        BFFOnlyArtiInfoScreenFooter(
            isAgreeBoxChecked = isAgreeBoxChecked,
            onClickAgreeCheckBox = onClickAgreeCheckBox,
            onClickConfirmButton = onClickConfirmButton,
            composer = p1,
            changed = l.m(changed or 0x1),
        )
    }
}
