/*
 * Renders TicketBenefitContent with a close callback that does nothing. It uses the same skip
 * check as the close icon: the flags are masked with 11 and compared to 2. It also brackets its
 * work with paired m_2.c0 and m_2.b0 calls.
 */
package com.mimeza.fromm.feature.ticket.benefit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.m_2

internal object ComposableSingletonsTicketBenefitScreenLambda2 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        if (i and 11 != 2 || !(composer as ComposerImpl).A()) {
            if (m_2.L()) {
                m_2.c0(
                    "com.mimeza.fromm.feature.ticket.benefit.ComposableSingletons\$TicketBenefitScreenKt.lambda-2.<anonymous> (TicketBenefitScreen.kt:153)"
                )
            }
            // The no-op object fills the onClickClose slot, so a close action here has no effect,
            // and 6 is passed as the flags.
            TicketBenefitContent(ComposableSingletonsTicketBenefitScreenLambda2Content, composer, 6)
            if (m_2.L()) {
                m_2.b0()
            }
        } else {
            (composer as ComposerImpl).N()
        }
    }
}
