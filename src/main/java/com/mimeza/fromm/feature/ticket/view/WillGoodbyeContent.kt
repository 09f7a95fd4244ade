/*
 * Draws a titled message with one highlighted phrase and a single confirm button inside a padded
 * column. invoke receives a scope, a composer and change flags. When the flag test and c.A() both
 * pass, c.N() is called and nothing below runs. Otherwise it emits the column node, then draws the
 * title, a gap, the annotated body, a wider gap and the button, in that order. The only state is
 * the confirm callback, which goes straight to the button.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.material3.J_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n0_2
import androidx.compose.ui.layout.n_2
import androidx.compose.ui.node.k0_2
import androidx.compose.ui.text.c_2
import androidx.compose.ui.text.s_2
import com.mimeza.fromm.common.compose.components.button.Buttons
import com.mimeza.fromm.common.compose.theme.AppTheme
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import resources.StringResources

internal class WillGoodbyeContent(
    private val onClickConfirm: Function0<Unit>,
) : Function3<r_2, h_2, Int, Unit> {

    override fun invoke(
        scope: r_2,
        composer: h_2,
        flags: Int,
    ) {
        val c = composer as l_2
        // The test needs bit 0x10 set and bits 0x01 and 0x40 clear. Flags 16 passes, while 17 and
        // 80 do not.
        if ((flags and 0x51) == 16 && c.A()) {
            c.N()
        } else {
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.feature.ticket.view.WillGoodbyeBottomSheet.<anonymous> (WillGoodbyeBottomSheet.kt:32)")
            }

            val modifierCompanion = androidx.compose.ui.l_2.a
            // 24 is passed as the first and third padding values and again for the gap under the
            // title, so changing it moves all three.
            val spacing = 24f
            val paddedModifier =
                androidx.compose.foundation.layout.h_2.s(modifierCompanion, spacing, 40f, spacing, 30f)
            val onClick = onClickConfirm

            // Inlined column layout
            c.S(-483455358)
            val measurePolicy = q_2.a(g_2.c, androidx.compose.ui.a_2.I, c, 0)
            c.S(-1323940314)
            val compositeKeyHash = m_2.G(c)
            val localMap = c.o()
            val nodeFactory = androidx.compose.ui.node.g_2.b
            val materializer = n_2.m(paddedModifier)
            if (c.a !is k0_2) {
                m_2.J()
                throw NullPointerException()
            }
            c.V()
            if (c.O) {
                c.n(nodeFactory)
            } else {
                c.h0()
            }
            m_2.Z(androidx.compose.ui.node.g_2.f, c, measurePolicy)
            m_2.Z(androidx.compose.ui.node.g_2.e, c, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
            if (c.O || c.I() != compositeKeyHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t(
                    compositeKeyHash, c, compositeKeyHash, setCompositeKeyHash
                )
            }
            androidx.privacysandbox.ads.adservices.java.internal.a_2.u(0, materializer, n0_2(c), c, 2058660585)
            val title = StringResources.stringResource(2132018297, c, 0)
            val titleStyle = AppTheme.typography(0, c).title
            J_2.b(
                title, null, AppTheme.colors(0, c).titleTextColor(),
                0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0,
                null, titleStyle, c, 0, 0, 65530
            )
            androidx.compose.foundation.layout.h_2.c(U_2.b(modifierCompanion, spacing), c, 6)
            c.S(827188574)
            // Content text with the highlight string styled in place
            val builder = c_2()
            val content = StringResources.stringResource(2132018295, c, 0)
            val highlight = StringResources.stringResource(2132018296, c, 0)
            // indexOf searches case-sensitively from index 0 and finds only the first occurrence.
            // Content must contain highlight, because a start of -1 makes substring throw. For
            // example, content "Pay now or later" with highlight "now" gives start 4 and end 7,
            // prefix "Pay ", styled "now" and suffix " or later".
            val highlightStart = content.indexOf(highlight, 0, false)
            val highlightEnd = highlight.length + highlightStart
            val prefix = content.substring(0, highlightStart)
            builder.c(prefix)
            val styleIndex = builder.e(
                s_2(
                    AppTheme.colors(0, c).highlightColor(),
                    0L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    65534
                )
            )
            // The finally block makes builder.d(styleIndex) run with the index from builder.e even
            // if substring throws, so each builder.e call is matched by one builder.d call.
            try {
                val highlighted = content.substring(highlightStart, highlightEnd)
                builder.c(highlighted)
            } finally {
                builder.d(styleIndex)
            }
            // The suffix runs from highlightEnd to the end of content and is added after the
            // styled part, so only the highlight carries the highlight colour.
            val suffix = content.substring(highlightEnd)
            builder.c(suffix)
            val annotated = builder.f()

            c.s(false)

            val bodyStyle = AppTheme.typography(0, c).body
            // Only the annotated text, body colour and body style are given; the other arguments
            // are null, zero or false.
            J_2.c(
                annotated, null, AppTheme.colors(0, c).bodyTextColor(),
                0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0,
                null, null, bodyStyle, c, 0, 0, 131066
            )
            // 32 leaves a wider gap before the button than the 24 used under the title.
            androidx.compose.foundation.layout.h_2.c(U_2.b(modifierCompanion, 32f), c, 6)
            // The label comes from a string resource, and onClick, copied from onClickConfirm, is
            // the only callback supplied.
            Buttons.AppButton(
                StringResources.stringResource(2132017366, c, 0),
                null,
                null,
                0L,
                0L,
                null,
                0L,
                true,
                0.0f,
                null,
                onClick,
                c,
                12582912,
                0,
                894
            )
            if (androidx.privacysandbox.ads.adservices.java.internal.a_2.B(c, false, true, false, false)) {
                m_2.b0()
            }
        }
    }
}
