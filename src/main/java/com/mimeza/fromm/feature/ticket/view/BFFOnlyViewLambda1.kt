/*
 * Draws a close icon for use as a (Composer, Int) function, with the tint taken from the theme
 * colors provided through LocalThemeColors. The whole body is skipped when the composer allows it.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.foundation.layout.U_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.ui.Modifier
import com.mimeza.fromm.common.compose.theme.LocalThemeColors
import painters.loadPainter

/**
 * Draws the 24x24 close icon tinted with the theme's icon color.
 */
internal object BFFOnlyViewLambda1 : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // Drawing is skipped, and the previous output kept, only when the low changed-flag bits
        // equal 2 and the composer is in skipping mode.
        if ((p1 and 0xb) == 2 && (p0 as ComposerImpl).skipping) {
            p0.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                m_2.c0("com.mimeza.fromm.feature.ticket.view.ComposableSingletons\$BFFOnlyViewKt.lambda-1.<anonymous> (BFFOnlyView.kt:57)")
            }
            val modifier = Modifier
            val iconSize = 24f
            val iconModifier = U_2.h(modifier, iconSize, iconSize)
            val painter = loadPainter(2131231155, p0, 0)
            if (isTraceInProgress()) {
                m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            // Reading this composition local ties the icon to the current theme, so a newly
            // provided colors value recomposes it.
            val colors = (p0 as ComposerImpl).consume(LocalThemeColors)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            Icon(painter, "close", iconModifier, colors.iconTint, p0, 0x1b8, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
