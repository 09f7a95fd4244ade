/*
 * Packs the arguments for one OnboardingOverlay call so it can run later. When invoked, it casts
 * its first argument to j, repeats that call and returns Unit. The second argument is ignored.
 */
package com.mimeza.fromm.feature.chat.component.onboarding;

import androidx.compose.material3.T_2;
import androidx.compose.runtime.j;

import common.Unit;

import functions.Function2;
import functions.ZeroArgCallback;

public final class OnboardingFullLambda implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final T_2 theme;
    public final ZeroArgCallback onConfirm;
    public final ZeroArgCallback onCancel;
    public final int flags;

    /**
     * kind takes the last argument and flags takes the sixth one, page. Title, subtitle, theme and
     * both callbacks are stored as given.
     */
    public OnboardingFullLambda(String title, String subtitle, T_2 theme, ZeroArgCallback onConfirm, ZeroArgCallback onCancel, int page, int flags) {
        this.kind = flags;
        this.title = title;
        this.subtitle = subtitle;
        this.theme = theme;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.flags = page;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call, so kind does not change the result. The stored flags
        // gets its lowest bit set before b_2.D, for example 6 becomes 7.
        switch (this.kind) {
            case 0:
                j composer = (j) obj;
                Composable.OnboardingOverlay(this.title, this.subtitle, this.theme, this.onConfirm, this.onCancel, composer, androidx.compose.runtime.b_2.D(this.flags | 1));
                return Unit.INSTANCE;
            default:
                j composer2 = (j) obj;
                Composable.OnboardingOverlay(this.title, this.subtitle, this.theme, this.onConfirm, this.onCancel, composer2, androidx.compose.runtime.b_2.D(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
