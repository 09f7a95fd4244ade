/*
 * Builds the top bar with a close handler. Between U(1957236704) and t(false), it reuses the
 * OnClickCloseButtonLambda stored in K() or stores a new one. It then hands hg.a(true, handler,
 * BFFOnlyArtiInfoScreenSingletons.topBarLambda) to TopBar as its type.
 */
package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import androidx.compose.runtime.d
import com.mimeza.fromm.common.compose.components.topbar.TopBar
import com.microsoft.clarity.x0.f
import com.microsoft.clarity.x0.g

internal class TopBarContent(
    private val onClickCloseButton: () -> Unit,
) : Function2<g, Int, Unit> {
    override fun invoke(
        composer: g,
        changed: Int
    ) {
        // Skipping needs the 0xb bits of changed to equal 0x2 and B() to return true; for example,
        // changed 0x3 always takes this branch.
        if (changed and 0xb != 0x2 || !(composer as d).B()) {
            val composerImpl = composer as d
            composerImpl.U(1957236704)
            val invalid = composerImpl.i(onClickCloseButton)
            val value = composerImpl.K()
            // Remembered click handler, recreated when the callback changes.
            val tmp = if (invalid || value === f.a_2) {
                val value = OnClickCloseButtonLambda(
                    onClickCloseButton = onClickCloseButton,
                )
                composerImpl.g0(value)
                value
            } else value
            val onCloseClick = tmp as Function0<Unit>
            composerImpl.t(false)
            TopBar(
                type = com.microsoft.clarity.hg.a(
                    true,
                    onCloseClick,
                    BFFOnlyArtiInfoScreenSingletons.topBarLambda,
                ),
            )
        } else {
            (composer as d).P()
        }
    }
}
