/*
 * Renders BFFOnlyView for use as a (Composer, Int) function, with a fixed list of nine profiles
 * and two callbacks that do nothing. Each profile is built from BffProfile.sample with the same
 * name.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.traceEventEnd
import model.BffProfile

/**
 * Shows BFFOnlyView with nine copies of the sample profile and no-op callbacks.
 */
internal object BFFOnlyViewLambda2 : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // The same skip rule applies: when the low flag bits equal 2 and the composer can skip,
        // nothing is emitted again.
        if ((p1 and 0xb) == 2 && (p0 as ComposerImpl).skipping) {
            p0.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                m_2.c0("com.mimeza.fromm.feature.ticket.view.ComposableSingletons\$BFFOnlyViewKt.lambda-2.<anonymous> (BFFOnlyView.kt:210)")
            }
            val sample = BffProfile.sample
            // The two no-op singletons are passed as the callbacks, so invoking either has no
            // effect; 0x1b8 goes through as the changed flags.
            BFFOnlyView(
                listOf(
                    BffProfile.withName(sample, "아티"),
                    BffProfile.withName(sample, "아티"),
                    BffProfile.withName(sample, "아티"),
                    BffProfile.withName(sample, "아티"),
                    BffProfile.withName(sample, "아티"),
                    BffProfile.withName(sample, "아티"),
                    BffProfile.withName(sample, "아티"),
                    BffProfile.withName(sample, "아티"),
                    BffProfile.withName(sample, "아티"),
                ),
                BFFOnlyViewLambda2Action1,
                BFFOnlyViewLambda2Action2,
                p0,
                0x1b8,
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
