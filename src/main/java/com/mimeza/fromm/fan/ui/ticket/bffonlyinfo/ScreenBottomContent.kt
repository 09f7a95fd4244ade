/*
 * Builds the screen footer: it reads the agree state from isChecked, gets two click handlers that
 * are stored and reused across calls, and passes them to BFFOnlyArtiInfoScreenFooter. Each handler
 * sits between a U(key) call and t(false). The agree handler is built only when K() returns f.a_2,
 * while the confirm wrapper is also rebuilt whenever i(onClickConfirmButton) returns true.
 */
package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import androidx.compose.runtime.d
import com.microsoft.clarity.x0.f
import com.microsoft.clarity.x0.g
import com.microsoft.clarity.x0.u0

internal class ScreenBottomContent(
    private val isChecked: u0<Any?>,
    private val onClickConfirmButton: () -> Unit,
) : Function2<g, Int, Unit> {
    override fun invoke(
        composer: g,
        changed: Int
    ) {
        // Only changed values whose 0xb bits equal 0x2 can skip; for example, 0x1 always renders.
        if (changed and 0xb != 0x2 || !(composer as d).B()) {
            // Throws ClassCastException if the value in the holder is not a Boolean.
            val isAgreeBoxChecked = isChecked.value as Boolean
            val composerImpl = composer as d
            composerImpl.U(1957237485)
            val value = composerImpl.K()
            // The toggle handler only depends on the state holder, so it is remembered once.
            val tmp = if (value === f.a_2) {
                val value = ToggleCheckedLambda(
                    isChecked = isChecked,
                )
                composerImpl.g0(value)
                value
            } else value
            val onClickAgreeCheckBox = tmp as Function0<Unit>
            composerImpl.t(false)
            composerImpl.U(1957237560)
            val invalid = composerImpl.i(onClickConfirmButton)
            val value_1 = composerImpl.K()
            val tmp_1 = if (invalid || value_1 === f.a_2) {
                val value_1 = ScreenConfirmClickLambda(
                    onClickConfirmButton = onClickConfirmButton,
                )
                composerImpl.g0(value_1)
                value_1
            } else value_1
            // This local shadows the property, so the footer receives the ScreenConfirmClickLambda
            // wrapper rather than the raw callback.
            val onClickConfirmButton = tmp_1 as Function0<Unit>
            composerImpl.t(false)
            BFFOnlyArtiInfoScreenFooter(
                isAgreeBoxChecked = isAgreeBoxChecked,
                onClickAgreeCheckBox = onClickAgreeCheckBox,
                onClickConfirmButton = onClickConfirmButton,
                composer = composerImpl,
                changed = 48,
            )
        } else {
            (composer as d).P()
        }
    }
}
