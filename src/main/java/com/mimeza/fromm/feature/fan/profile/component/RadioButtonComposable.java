/*
 * Draws one of three radio-related pieces from a single selected flag, chosen by variant. Variant
 * 0 shows the label_permanently string in a color that dims when unselected. Variant 1 shows a
 * painter-based radio icon tinted from the theme. Any other value shows an icon through
 * UiHelpers.IconText. Each branch first checks changedObj and, when it qualifies, only calls O().
 */
package com.mimeza.fromm.feature.fan.profile.component;

import androidx.compose.foundation.layout.U_2;
import androidx.compose.material3.d0_2;
import androidx.compose.runtime.O0_2;
import androidx.compose.ui.text.P_2;

public final class RadioButtonComposable implements kd.n_2 {
    public final int variant;
    public final boolean selected;

    public RadioButtonComposable(int variant, boolean selected) {
        this.variant = variant;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // 0 and 1 have their own branches; every other value, negative included, uses the default
        // branch.
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.j textComposer = (androidx.compose.runtime.j) composerObj;
                androidx.compose.runtime.n_2 textComposerImpl;
                // changedObj must be a Number. When its low two bits equal 2 and y() returns true,
                // only O() runs and nothing is drawn.
                if ((((Number) changedObj).intValue() & 3) == 2 && (textComposerImpl = (androidx.compose.runtime.n_2) textComposer).y()) {
                    textComposerImpl.O();
                } else {
                    String label = app.support.AppUtils.stringResource(R.string.label_permanently, textComposer);
                    long textColor;
                    // When selected, primaryFixedDim is used as is; when unselected, it is
                    // combined with 0.32f through q_2.b.
                    if (this.selected) {
                        androidx.compose.runtime.n_2 groupComposer = (androidx.compose.runtime.n_2) textComposer;
                        // Each branch opens with U under its own key and closes with p(false)
                        // before leaving, so the calls stay paired whichever branch runs.
                        groupComposer.U(-1102009324);
                        textColor = ((app.colors.ThemeColors) groupComposer.k(app.typography.ThemeLocal.LocalColors)).primaryFixedDim();
                        groupComposer.p(false);
                    } else {
                        androidx.compose.runtime.n_2 groupComposer = (androidx.compose.runtime.n_2) textComposer;
                        groupComposer.U(-1102006227);
                        textColor = androidx.compose.ui.graphics.q_2.b(0.32f, ((app.colors.ThemeColors) groupComposer.k(app.typography.ThemeLocal.LocalColors)).primaryFixedDim());
                        groupComposer.p(false);
                    }
                    O0_2 typographyLocal = app.typography.ThemeLocal.LocalTypography;
                    // Both the color and this style come from theme locals, read through k on the
                    // same composer.
                    P_2 textStyle = ((app.typography.AppTypography) ((androidx.compose.runtime.n_2) textComposer).k(typographyLocal)).body2_Medium;
                    // Passes the label, a modifier from U_2.m(p_2.b, null, 3), the chosen color, a
                    // text.style.j(3) and body2_Medium; the remaining arguments are fixed.
                    d0_2.b(label, U_2.m(androidx.compose.ui.p_2.b, null, 3), textColor, 0L, null, null, null, 0L, null, new androidx.compose.ui.text.style.j(3), 0L, 0, false, 0, 0, null, textStyle, textComposer, 48, 0, 65016);
                }
                break;
            case 1:
                androidx.compose.runtime.j radioComposer = (androidx.compose.runtime.j) composerObj;
                androidx.compose.runtime.n_2 radioComposerImpl;
                if ((((Number) changedObj).intValue() & 3) == 2 && (radioComposerImpl = (androidx.compose.runtime.n_2) radioComposer).y()) {
                    radioComposerImpl.O();
                } else {
                    boolean isSelected = this.selected;
                    // Uses the filled drawable when selected and the plain one otherwise, loaded
                    // before any U call.
                    I.b_2 radioPainter = K5.b_2.x(isSelected ? R.drawable.vd_radio_btn_filled : R.drawable.vd_radio_btn, 0, radioComposer);
                    androidx.compose.runtime.n_2 groupComposer;
                    long tint;
                    // The selected tint is outlineVariant(); the unselected tint reads the a field
                    // of the outline state's current value.
                    if (isSelected) {
                        groupComposer = (androidx.compose.runtime.n_2) radioComposer;
                        groupComposer.U(1551834100);
                        tint = ((app.colors.ThemeColors) groupComposer.k(app.typography.ThemeLocal.LocalColors)).outlineVariant();
                    } else {
                        groupComposer = (androidx.compose.runtime.n_2) radioComposer;
                        groupComposer.U(1551834832);
                        tint = ((androidx.compose.ui.graphics.q_2) ((app.colors.ThemeColors) groupComposer.k(app.typography.ThemeLocal.LocalColors)).outline.getValue()).a;
                    }
                    // One p(false) after both branches closes whichever U was opened above.
                    groupComposer.p(false);
                    // Uses a size-24 modifier and the content description Radio button.
                    androidx.compose.material3.t_2.a(radioPainter, "Radio button", U_2.g(androidx.compose.ui.p_2.b, 24), tint, radioComposer, 432, 0);
                }
                break;
            default:
                androidx.compose.runtime.j iconComposer = (androidx.compose.runtime.j) composerObj;
                androidx.compose.runtime.n_2 iconComposerImpl;
                if ((((Number) changedObj).intValue() & 3) == 2 && (iconComposerImpl = (androidx.compose.runtime.n_2) iconComposer).y()) {
                    iconComposerImpl.O();
                } else {
                    float size = 24;
                    androidx.compose.ui.s_2 iconModifier = U_2.g(androidx.compose.ui.p_2.b, size);
                    // Uses ic_radio_btn_on when selected and ic_radio_btn_off otherwise, drawn at
                    // size 24 with color q_2.d.
                    int iconRes = this.selected ? R.drawable.ic_radio_btn_on : R.drawable.ic_radio_btn_off;
                    app.ui2.UiHelpers.IconText(androidx.compose.ui.graphics.q_2.d, iconRes, iconModifier, null, iconComposer, 390, 8);
                }
                break;
        }
        return Wc.r_2.a;
    }
}
