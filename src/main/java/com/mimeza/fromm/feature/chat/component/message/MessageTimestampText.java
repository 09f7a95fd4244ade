/*
 * Draws one line of text from a fixed string resource, using the translate style of the given
 * ChatTextStyle and a modifier from layout.b_2.u that passes 8 as its second float. The color is
 * the chat theme's translateToolText when available and the app theme's secondary color otherwise.
 * Both variants run identical steps and differ only in the key passed to U around the color
 * lookup, so a change to one branch should be copied to the other.
 */
package com.mimeza.fromm.feature.chat.component.message;

import Wc.r_2;

import androidx.compose.material3.d0_2;
import androidx.compose.ui.text.P_2;

import app.colors.ThemeColors;

import com.mimeza.fromm.feature.chat.component.ChatThemeColors;
import com.mimeza.fromm.feature.chat.component.ChatThemeKt;

import kd.n_2;

import app.support.AppUtils;

import app.typography.ThemeLocal;

public final class MessageTimestampText implements n_2 {
    public final int variant;
    /**
     * Only its translate style is read here.
     */
    public final ChatTextStyle style;

    public MessageTimestampText(ChatTextStyle chatTextStyle, int variant) {
        this.variant = variant;
        this.style = chatTextStyle;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.j jVar = (androidx.compose.runtime.j) obj;
                androidx.compose.runtime.n_2 composer;
                // When changed & 3 is 2, for example changed = 2 or 6, and y() returns true, only
                // O() runs and no text is emitted.
                if ((((Number) obj2).intValue() & 3) == 2 && (composer = (androidx.compose.runtime.n_2) jVar).y()) {
                    composer.O();
                } else {
                    androidx.compose.ui.s_2 u10 = androidx.compose.foundation.layout.b_2.u(androidx.compose.ui.p_2.b, 0.0f, 8, 0.0f, 0.0f, 13);
                    String stringResource = AppUtils.stringResource(2131952020, jVar);
                    P_2 p_2 = this.style.translate;
                    androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) jVar;
                    ChatThemeColors chatThemeColors = (ChatThemeColors) composerImpl.k(ChatThemeKt.LocalChatColors);
                    // A missing ChatThemeColors and a null translateToolText both fall back to
                    // ThemeColors.secondary(), so without a chat theme the text takes the app
                    // theme's secondary color.
                    androidx.compose.ui.graphics.q_2 toolText = chatThemeColors != null ? chatThemeColors.translateToolText : null;
                    composerImpl.U(326707593);
                    long secondary = toolText == null ? ((ThemeColors) composerImpl.k(ThemeLocal.localColors)).secondary() : toolText.a;
                    composerImpl.p(false);
                    // The text call receives the resource string, the modifier, the chosen color
                    // and the translate style, with 48 and 65528 as its trailing ints.
                    d0_2.b(stringResource, u10, secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p_2, composerImpl, 48, 0, 65528);
                }
                return r_2.a;
            }
            default: {
                androidx.compose.runtime.j jVar2 = (androidx.compose.runtime.j) obj;
                androidx.compose.runtime.n_2 composer;
                if ((((Number) obj2).intValue() & 3) == 2 && (composer = (androidx.compose.runtime.n_2) jVar2).y()) {
                    composer.O();
                } else {
                    // Same steps as variant 0 apart from the U key, so keep the two branches in
                    // step.
                    androidx.compose.ui.s_2 u11 = androidx.compose.foundation.layout.b_2.u(androidx.compose.ui.p_2.b, 0.0f, 8, 0.0f, 0.0f, 13);
                    String stringResource2 = AppUtils.stringResource(2131952020, jVar2);
                    P_2 p_22 = this.style.translate;
                    androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) jVar2;
                    ChatThemeColors chatThemeColors2 = (ChatThemeColors) composerImpl.k(ChatThemeKt.LocalChatColors);
                    androidx.compose.ui.graphics.q_2 toolText = chatThemeColors2 != null ? chatThemeColors2.translateToolText : null;
                    composerImpl.U(362497314);
                    long secondary2 = toolText == null ? ((ThemeColors) composerImpl.k(ThemeLocal.localColors)).secondary() : toolText.a;
                    composerImpl.p(false);
                    d0_2.b(stringResource2, u11, secondary2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p_22, composerImpl, 48, 0, 65528);
                }
                return r_2.a;
            }
        }
    }
}
