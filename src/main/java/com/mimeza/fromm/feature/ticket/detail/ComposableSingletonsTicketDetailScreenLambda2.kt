/*
 * Lazy-list item content that calls h_2.c with the value from U_2.b(U_2.a, 32) and the flag 6. Its
 * skip check masks the changed flags with 81 and compares them to 16, unlike the 11 and 2 used by
 * the plain composer lambdas.
 */
package com.mimeza.fromm.feature.ticket.detail

import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.m_2

internal object ComposableSingletonsTicketDetailScreenLambda2 : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // For example, changed = 16 masks to 16 and leaves the choice to A(), while changed = 17
        // masks to 17 and the body runs.
        if (changed and 81 != 16 || !(composer as ComposerImpl).A()) {
            if (m_2.L()) {
                m_2.c0(
                    "com.mimeza.fromm.feature.ticket.detail.ComposableSingletons\$TicketDetailScreenKt.lambda-2.<anonymous> (TicketDetailScreen.kt:309)"
                )
            }
            // The same 32 and 6 are passed on every call, so the result does not depend on the
            // item scope.
            androidx.compose.foundation.layout.h_2.c(
                U_2.b(U_2.a, 32),
                composer,
                6
            )
            if (m_2.L()) {
                m_2.b0()
            }
        } else {
            (composer as ComposerImpl).N()
        }
    }
}
