package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.foundation.layout.S_2
import androidx.compose.foundation.layout.T_2
import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.material.c0_2
import androidx.compose.material.j
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n0_2
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.graphics.y_2
import androidx.compose.ui.node.k0_2
import androidx.compose.ui.text.AnnotatedString
import com.mimeza.fromm.common.compose.theme.AppTheme

internal class DefaultDialogBodyContent(
    private val title: String,
    private val annotatedBody: AnnotatedString?,
    private val body: String,
    private val cancelText: String,
    private val onCancelClick: () -> Unit,
    private val onConfirmClick: () -> Unit,
    private val confirmText: String,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The body is drawn unless changed masked with 11 equals 2 and A() returns true. For
        // example, 2 and 11 is 2, xor 2 is 0, so it may skip; 3 gives 1 and always draws.
        if ((((changed and 11) xor 2) != 0) || !((composer as ComposerImpl).A())) {
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.common.compose.components.dialog.DefaultDialog.<anonymous>.<anonymous> (DefaultDialog.kt:55)")
            }
            val companion = androidx.compose.ui.l_2.a
            val backgroundModifier = androidx.compose.foundation.g_2.d(companion, AppTheme.colors(6, composer).surface, y_2.a)
            val fillMaxWidth = U_2.a
            val filledModifier = backgroundModifier.l(fillMaxWidth)
            val padding = 16f
            val modifier = androidx.compose.foundation.layout.h_2.p(filledModifier, padding)
            val composerImpl = composer as ComposerImpl

            // Column layout node
            composerImpl.S(-483455358)
            val columnMeasurePolicy = q_2.a(androidx.compose.foundation.layout.g_2.c, androidx.compose.ui.a_2.I, composerImpl, 0)
            composerImpl.S(-1323940314)
            val columnKeyHash = m_2.G(composerImpl)
            val columnLocalMap = composerImpl.o()
            val nodeConstructor = androidx.compose.ui.node.g_2.b
            val materialized = androidx.compose.ui.layout.n_2.m(modifier)
            // Both the column and the row stop with a NullPointerException, after m_2.J(), unless
            // composerImpl.a is a k0_2.
            val isApplying = composerImpl.a is k0_2
            if (!(isApplying)) {
                m_2.J()
                throw NullPointerException()
            }
            composerImpl.V()
            // The node is created from nodeConstructor only while O is set, and h0() is called
            // otherwise. The measure policy and local map below are applied in both cases.
            if (composerImpl.O) {
                composerImpl.n(nodeConstructor)
            } else {
                composerImpl.h0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            m_2.Z(setMeasurePolicy, composerImpl, columnMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.g_2.e
            m_2.Z(setLocalMap, composerImpl, columnLocalMap)
            val setKeyHash = androidx.compose.ui.node.g_2.i
            // t runs when O is set or when the stored I() no longer matches columnKeyHash.
            if (composerImpl.O || composerImpl.I() != columnKeyHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            androidx.privacysandbox.ads.adservices.java.internal.a_2.u(0, materialized, n0_2(composerImpl), composerImpl, 2058660585)
            // This group is closed by s(false) after the if, so it stays balanced whether or not
            // the title is shown.
            composerImpl.S(1509871391)
            // An empty title is left out entirely, and the body becomes the column's first child.
            if (title.length > 0) {
                // The title and body pass padding (16f) in this argument slot. The button row
                // passes 24f there instead.
                val titleModifier = androidx.compose.foundation.layout.h_2.t(fillMaxWidth, 0f, padding, 0f, 0f, 13)
                val titleColor = AppTheme.colors(6, composerImpl).titleColor
                val titleStyle = AppTheme.typography(6, composerImpl).titleStyle
                c0_2.b(
                    title, titleModifier, titleColor, 0L, null, null, null, 0L, null,
                    androidx.compose.ui.text.style.f_2(3), 0L, 2, false, 0, 0, null, titleStyle, composerImpl,
                    48, 48, 62968,
                )
            }
            composerImpl.s(false)
            // annotatedBody wins when it is non-null, so body is ignored whenever annotatedBody is
            // given.
            val eVar = annotatedBody ?: AnnotatedString(6, body, null)
            val bodyModifier = androidx.compose.foundation.layout.h_2.t(fillMaxWidth, 0f, padding, 0f, 0f, 13)
            val bodyColor = AppTheme.colors(6, composerImpl).bodyColor
            val bodyStyle = AppTheme.typography(6, composerImpl).bodyStyle
            c0_2.c(
                eVar, bodyModifier, bodyColor, 0L, null, null, null, 0L, null,
                androidx.compose.ui.text.style.f_2(3), 0L, 0, false, 0, 0, null, null, bodyStyle, composerImpl,
                48, 0, 130552,
            )

            // Row layout node holding the buttons
            val buttonRowModifier = androidx.compose.foundation.layout.h_2.t(fillMaxWidth, 0f, 24f, 0f, 0f, 13)
            val horizontalArrangement = androidx.compose.foundation.layout.g_2.f
            composerImpl.S(693286680)
            val rowMeasurePolicy = S_2.a(horizontalArrangement, androidx.compose.ui.a_2.F, composerImpl, 6)
            composerImpl.S(-1323940314)
            val rowKeyHash = m_2.G(composerImpl)
            val rowLocalMap = composerImpl.o()
            val materialized2 = androidx.compose.ui.layout.n_2.m(buttonRowModifier)
            if (!(isApplying)) {
                m_2.J()
                throw NullPointerException()
            }
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.n(nodeConstructor)
            } else {
                composerImpl.h0()
            }
            m_2.Z(setMeasurePolicy, composerImpl, rowMeasurePolicy)
            m_2.Z(setLocalMap, composerImpl, rowLocalMap)
            if (composerImpl.O || composerImpl.I() != rowKeyHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            androidx.privacysandbox.ads.adservices.java.internal.a_2.u(0, materialized2, n0_2(composerImpl), composerImpl, 2058660585)
            composerImpl.S(-1024136503)
            // An empty cancelText drops both the cancel button and its 16f spacer, leaving the
            // confirm button alone in the row.
            if (cancelText.length > 0) {
                val buttonModifier = U_2.b(T_2.a(companion), 48f)
                androidx.compose.material.d_2.f(
                    onCancelClick,
                    buttonModifier,
                    j.a(r_2.f, 0L, 0L, 0L, composerImpl, 6, 14),
                    androidx.compose.runtime.internal.f_2.b(composerImpl, 635924681, DefaultDialogCancelButtonText(cancelText)),
                    composerImpl,
                    380,
                )
                androidx.compose.foundation.layout.h_2.c(U_2.j(companion, padding), composerImpl, 6)
            }
            composerImpl.s(false)
            // The confirm button is always emitted, even when confirmText is empty. It takes the
            // same 48f value as the cancel button.
            val buttonModifier2 = U_2.b(T_2.a(companion), 48f)
            androidx.compose.material.d_2.f(
                onConfirmClick,
                buttonModifier2,
                j.a(r_2.f, 0L, 0L, 0L, composerImpl, 6, 14),
                androidx.compose.runtime.internal.f_2.b(composerImpl, 2093067438, DefaultDialogConfirmButtonText(confirmText)),
                composerImpl,
                380,
            )
            // Closes the row and column groups
            androidx.compose.foundation.text.f_2.z(composerImpl, false, true, false, false)
            if (androidx.privacysandbox.ads.adservices.java.internal.a_2.B(composerImpl, false, true, false, false)) {
                m_2.b0()
            }
        } else {
            (composer as ComposerImpl).N()
        }
    }
}
