package com.mimeza.fromm.feature.fan.auth.screen.email.component;

import Wc.r_2;

import kotlinx.coroutines.flow.i;

public final class FocusRequestCollector implements i {

    public final androidx.compose.ui.focus.g_2 focusRequester;

    public final int variant;

    public FocusRequestCollector(androidx.compose.ui.focus.g_2 focusRequester, int variant) {
        this.variant = variant;
        this.focusRequester = focusRequester;
    }

    // Every variant requests focus whenever a value is emitted
    @Override
    public final Object emit(Object obj, ad.b_2 continuation) {
        // The cast only checks that each value is a Boolean and throws on anything else. The value
        // itself is ignored, so false also triggers a request.
        switch (this.variant) {
            case 0:
                ((Boolean) obj).getClass();
                // Focus is requested once per emitted value, including repeats of the same value.
                androidx.compose.ui.focus.g_2.a(this.focusRequester);
                break;
            case 1:
                ((Boolean) obj).getClass();
                androidx.compose.ui.focus.g_2.a(this.focusRequester);
                break;
            case 2:
                ((Boolean) obj).getClass();
                androidx.compose.ui.focus.g_2.a(this.focusRequester);
                break;
            default:
                ((Boolean) obj).getClass();
                androidx.compose.ui.focus.g_2.a(this.focusRequester);
                break;
        }
        return r_2.a;
    }
}
