package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.foundation.layout.U_2
import androidx.compose.material.Colors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.m_2
import androidx.compose.ui.text.AnnotatedString

internal class DefaultDialogCardContent(
    private val title: String,
    private val annotatedBody: AnnotatedString?,
    private val body: String,
    private val cancelText: String,
    private val onCancelClick: () -> Unit,
    private val onConfirmClick: () -> Unit,
    private val confirmText: String,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((((changed and 11) xor 2) != 0) || !((composer as ComposerImpl).A())) {
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.common.compose.components.dialog.DefaultDialog.<anonymous> (DefaultDialog.kt:48)")
            }
            // The card passes 280f through U_2.j, an elevation of 4f, and 12 to the shape builder.
            val modifier = U_2.j(U_2.l(androidx.compose.ui.l_2.a), 280f)
            val elevation = 4f
            val shape = w.e_2.a(12)
            val composableLambda = androidx.compose.runtime.internal.f_2.b(
                composer,
                -99830761,
                DefaultDialogBodyContent(title, annotatedBody, body, cancelText, onCancelClick, onConfirmClick, confirmText),
            )
            val composerImpl = composer as ComposerImpl
            // This group is opened here and closed by s(false) once the card has been emitted.
            composerImpl.S(1956755640)
            if (m_2.L()) {
                m_2.c0("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:102)")
            }
            val materialColors = composerImpl.l(androidx.compose.material.m_2.a) as Colors
            if (m_2.L()) {
                m_2.b0()
            }
            val backgroundColor = materialColors.c()
            // contentColor is derived from backgroundColor, which is read from the material Colors
            // through c().
            val contentColor = androidx.compose.material.m_2.a(backgroundColor, composerImpl, 0)
            if (m_2.L()) {
                m_2.c0("androidx.compose.material.Card (Card.kt:66)")
            }
            androidx.compose.material.d_2.d(modifier, shape, backgroundColor, contentColor, null, elevation, composableLambda, composerImpl, 1769478, 0)
            if (m_2.L()) {
                m_2.b0()
            }
            composerImpl.s(false)
            if (m_2.L()) {
                m_2.b0()
            }
        } else {
            (composer as ComposerImpl).N()
        }
    }
}
