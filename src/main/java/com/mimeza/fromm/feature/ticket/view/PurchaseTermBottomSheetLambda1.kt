/*
 * Builds the body of the bottom sheet's column as a (ColumnScope, Composer, Int) function. An
 * outer column node holds a title, a clickable terms row, a spacer and a button row with a cancel
 * box and a confirm button. Each of the four layout nodes goes through the same steps: open
 * replaceable groups, get a measure policy, create the node on insertion or reuse it otherwise,
 * hand it the policy and composition locals, then compose its children. The shared state is
 * checkedDelegate: the remembered toggle flips it, and both the checkbox and the confirm button's
 * enabled flag read it, so one click updates both.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.T_2
import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.n_2
import androidx.compose.ui.node.k0_2
import com.mimeza.fromm.common.compose.components.button.CommonButton
import com.mimeza.fromm.common.compose.components.checkbox.CheckBox
import com.mimeza.fromm.common.compose.extensions.modifier.onClick
import com.mimeza.fromm.common.compose.theme.FrommTheme
import shapes.roundedShape
import strings.loadString

/**
 * Content of the purchase term bottom sheet: a title, a clickable terms row with a
 * checkbox, and a cancel button next to a confirm button enabled only when checked.
 */
internal class PurchaseTermBottomSheetLambda1(
    private val onClickTerm: () -> Unit,
    private val checkedDelegate: MutableState<Boolean>,
    private val onClickCancel: () -> Unit,
    private val onClickConfirm: () -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p0: ColumnScope, p1: Composer, p2: Int) {
        // The body is skipped only when p2 masked with 0x51 equals 16 and the composer is
        // skipping; the ColumnScope p0 is never used in the body.
        if ((p2 and 0x51) == 16 && (p1 as ComposerImpl).skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                m_2.c0("com.mimeza.fromm.feature.ticket.view.PurchaseTermBottomSheet.<anonymous> (PurchaseTermBottomSheet.kt:46)")
            }
            val modifier = Modifier
            val horizontalPadding = 24f
            // The same 24 value is also passed to the spacer before the button row, so changing
            // horizontalPadding affects both.
            val columnModifier = h_2.s(modifier, horizontalPadding, 40f, horizontalPadding, 30f)
            // Constructor properties are copied to locals once per invocation. The remembered
            // toggle, however, keeps the checkedDelegate it was built with on the first
            // composition of its group.
            val onClickTerm = onClickTerm
            val checkedDelegate = checkedDelegate
            val onClickCancel = onClickCancel
            val onClickConfirm = onClickConfirm
            // Every node block below relies on this cast; a Composer that is not a ComposerImpl
            // makes it throw ClassCastException.
            val composer = p1 as ComposerImpl

            // Column node holding the whole sheet content
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = columnMeasurePolicy(
                androidx.compose.foundation.layout.g_2.c,
                androidx.compose.ui.a_2.I,
                composer,
                0,
            )
            // This group key opens the node block of each of the four layout nodes: the column,
            // the terms row, the button row and the cancel box.
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = m_2.G(composer)
            val columnLocals = composer.currentCompositionLocalMap
            // The factory and the setters read below are fetched once and reused for all four
            // nodes.
            val nodeFactory = androidx.compose.ui.node.g_2.b
            val columnMaterializer = n_2.m(columnModifier)
            // The applier test is made once; for each node, invalidApplier is called when the
            // applier is not a k0_2.
            val isUiApplier = composer.applier is k0_2
            if (!isUiApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            // First composition creates a new node from the factory; on recomposition the node
            // already at this position is reused instead.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            m_2.Z(setMeasurePolicy, composer, columnPolicy)
            val setLocals = androidx.compose.ui.node.g_2.e
            m_2.Z(setLocals, composer, columnLocals)
            val setKeyHash = androidx.compose.ui.node.g_2.i
            // a_2.t runs only on insertion or when the remembered value differs from the new
            // columnKeyHash; the same test repeats for every node.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            androidx.privacysandbox.ads.adservices.java.internal.a_2.u(0, columnMaterializer, SkippableUpdater(composer), composer, 2058660585)
            // The title uses the theme's primary color and title typography, read from FrommTheme
            // on each composition.
            val title = loadString(2132018267, composer, 0)
            val titleStyle = FrommTheme.typography(0, composer).title
            Text(
                title, null, FrommTheme.colors(0, composer).primary, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, titleStyle, composer, 0, 0, 65530,
            )
            Spacer(U_2.b(modifier, 12f), composer, 6)
            val smallSpacing = 8f
            // onClickTerm is attached to the whole row modifier; the checkbox inside gets its own
            // onClick with the toggle instead.
            val termsRowModifier = h_2.r(modifier, 0f, smallSpacing, 1).onClick(onClickTerm)
            val termsRowAlignment = androidx.compose.ui.a_2.G

            // Terms row: label, trailing label and checkbox
            composer.startReplaceableGroup(693286680)
            val rowArrangement = androidx.compose.foundation.layout.g_2.a
            val termsRowPolicy = rowMeasurePolicy(rowArrangement, termsRowAlignment, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            val termsRowKeyHash = m_2.G(composer)
            val termsRowLocals = composer.currentCompositionLocalMap
            val termsRowMaterializer = n_2.m(termsRowModifier)
            if (!isUiApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            m_2.Z(setMeasurePolicy, composer, termsRowPolicy)
            m_2.Z(setLocals, composer, termsRowLocals)
            if (composer.inserting || composer.rememberedValue() != termsRowKeyHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t(termsRowKeyHash, composer, termsRowKeyHash, setKeyHash)
            }
            androidx.privacysandbox.ads.adservices.java.internal.a_2.u(0, termsRowMaterializer, SkippableUpdater(composer), composer, 2058660585)
            // Labels in this row take their styles and colors from FrommTheme at composition time;
            // only the trailing label has a modifier.
            val termsLabel = loadString(2132018245, composer, 0)
            val termsLabelStyle = FrommTheme.typography(0, composer).bodySmall
            Text(
                termsLabel, null, FrommTheme.colors(0, composer).onSurfaceVariant, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, termsLabelStyle, composer, 0, 0, 65530,
            )
            val trailingLabelModifier = h_2.t(T_2.a(modifier), smallSpacing, 0f, 0f, 0f, 14)
            val trailingLabel = loadString(2132018266, composer, 0)
            val trailingLabelStyle = FrommTheme.typography(0, composer).caption
            Text(
                trailingLabel, trailingLabelModifier, FrommTheme.colors(0, composer).secondary, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, trailingLabelStyle, composer, 0, 0, 65528,
            )
            // The toggle is remembered so the same instance is reused across recompositions
            composer.startReplaceableGroup(-390004051)
            // Composer.Empty marks the empty slot of a first composition; only then is a toggle
            // built and stored with updateRememberedValue.
            var toggle = composer.rememberedValue()
            if (toggle == Composer.Empty) {
                toggle = PurchaseTermBottomSheetCheckedToggle(checkedDelegate)
                composer.updateRememberedValue(toggle)
            }
            // This unchecked cast holds because this slot only receives a
            // PurchaseTermBottomSheetCheckedToggle, which implements Function0<Unit>.
            @Suppress("UNCHECKED_CAST")
            val onToggle = toggle as () -> Unit
            composer.s(false)
            // Reading checkedDelegate.value here subscribes this content to the state. A click
            // runs the toggle, false becomes true, and both this checkbox and the confirm button
            // recompose with the new value.
            CheckBox(0, 0, composer, modifier.onClick(onToggle), checkedDelegate.value)
            androidx.compose.foundation.text.f_2.z(composer, false, true, false, false)
            Spacer(U_2.b(modifier, horizontalPadding), composer, 6)

            // Button row: cancel and confirm
            composer.startReplaceableGroup(693286680)
            val buttonRowPolicy = rowMeasurePolicy(rowArrangement, androidx.compose.ui.a_2.F, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val buttonRowKeyHash = m_2.G(composer)
            val buttonRowLocals = composer.currentCompositionLocalMap
            // The button row gets the plain Modifier with nothing chained, unlike the column and
            // the clickable terms row.
            val buttonRowMaterializer = n_2.m(modifier)
            if (!isUiApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            m_2.Z(setMeasurePolicy, composer, buttonRowPolicy)
            m_2.Z(setLocals, composer, buttonRowLocals)
            if (composer.inserting || composer.rememberedValue() != buttonRowKeyHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t(buttonRowKeyHash, composer, buttonRowKeyHash, setKeyHash)
            }
            androidx.privacysandbox.ads.adservices.java.internal.a_2.u(0, buttonRowMaterializer, SkippableUpdater(composer), composer, 2058660585)
            val buttonHeight = 48f
            // Combines buttonHeight, the theme background value cast to r_2, and
            // roundedShape(smallSpacing), then puts onClickCancel on the whole box. The cast
            // throws if the background value is of another type.
            val cancelModifier = androidx.compose.foundation.g_2.d(
                T_2.a(U_2.b(modifier, buttonHeight)),
                (FrommTheme.colors(0, composer).background.value as androidx.compose.ui.graphics.r_2).a,
                roundedShape(smallSpacing),
            ).onClick(onClickCancel)
            val cancelAlignment = androidx.compose.ui.a_2.e

            // Cancel button box
            composer.startReplaceableGroup(733328855)
            val cancelPolicy = rememberBoxMeasurePolicy(cancelAlignment, false, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val cancelKeyHash = m_2.G(composer)
            val cancelLocals = composer.currentCompositionLocalMap
            val cancelMaterializer = n_2.m(cancelModifier)
            if (!isUiApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            m_2.Z(setMeasurePolicy, composer, cancelPolicy)
            m_2.Z(setLocals, composer, cancelLocals)
            if (composer.inserting || composer.rememberedValue() != cancelKeyHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t(cancelKeyHash, composer, cancelKeyHash, setKeyHash)
            }
            androidx.privacysandbox.ads.adservices.java.internal.a_2.u(0, cancelMaterializer, SkippableUpdater(composer), composer, 2058660585)
            val cancelLabel = loadString(2132017352, composer, 0)
            val cancelStyle = FrommTheme.typography(0, composer).labelLarge
            Text(
                cancelLabel, null, FrommTheme.colors(0, composer).onSurface, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, cancelStyle, composer, 0, 0, 65530,
            )
            androidx.compose.foundation.text.f_2.z(composer, false, true, false, false)
            Spacer(U_2.j(modifier, 4f), composer, 6)
            // This is read from the same state as the checkbox, so the confirm button is enabled
            // in exactly the compositions where the checkbox is checked; onClickConfirm goes to
            // CommonButton unchanged.
            val confirmEnabled = checkedDelegate.value
            // The confirm button uses the same buttonHeight (48) as the cancel box.
            val confirmModifier = U_2.b(T_2.a(modifier), buttonHeight)
            CommonButton(
                loadString(2132017351, composer, 0), confirmModifier, null, 0L, 0L, null, 0L, confirmEnabled, 0f,
                FrommTheme.typography(0, composer).labelLarge, onClickConfirm, composer, 0, 0, 380,
            )
            androidx.compose.foundation.text.f_2.z(composer, false, true, false, false)
            // Here traceEventEnd depends on the Boolean returned by a_2.B, not on a direct
            // isTraceInProgress check as elsewhere.
            if (androidx.privacysandbox.ads.adservices.java.internal.a_2.B(composer, false, true, false, false)) {
                traceEventEnd()
            }
        }
    }
}
