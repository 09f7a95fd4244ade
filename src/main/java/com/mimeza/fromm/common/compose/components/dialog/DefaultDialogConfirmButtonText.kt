package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.foundation.layout.T_2
import androidx.compose.material.c0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.m_2
import com.mimeza.fromm.common.compose.theme.FrommTypography
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.common.compose.theme.LocalFrommTypography
import palette.FrommColors

internal class DefaultDialogConfirmButtonText(
    private val confirmText: String,
) : Function3<T_2, Composer, Int, Unit> {

    override fun invoke(rowScope: T_2, composer: Composer, changed: Int) {
        // Drawing is skipped only when changed masked with 0x51 leaves exactly 16 and A() is true,
        // as with 0x10. A value of 0x11 always draws.
        if ((((changed and 0x51) xor 16) != 0) || !((composer as ComposerImpl).A())) {
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.common.compose.components.dialog.DefaultDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DefaultDialog.kt:115)")
            }
            // Each c0 call made under L() is paired with a later b0. Keep any new exit after the
            // matching b0.
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            val composerImpl = composer as ComposerImpl
            val colors = composerImpl.l(LocalFrommColors) as FrommColors
            if (m_2.L()) {
                m_2.b0()
            }
            // The confirm text takes colors.secondary, and the cancel text takes primary. The
            // style and other arguments are shared.
            val color = colors.secondary
            if (m_2.L()) {
                m_2.c0("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-typography> (FrommTheme.kt:21)")
            }
            val typography = composerImpl.l(LocalFrommTypography) as FrommTypography
            if (m_2.L()) {
                m_2.b0()
            }
            val style = typography.buttonStyle
            c0_2.b(
                confirmText, null, color, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.f_2(3), 0L,
                0, false, 0, 0, null, style, composer, 0, 0, 65018,
            )
            if (m_2.L()) {
                m_2.b0()
            }
        } else {
            (composer as ComposerImpl).N()
        }
    }
}
