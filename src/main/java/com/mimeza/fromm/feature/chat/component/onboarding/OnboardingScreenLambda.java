/*
 * Captures a theme, a click callback and a dismiss callback. Invoking it with a j replays
 * OnboardingScreen with them and returns Unit, and the second argument is ignored.
 */
package com.mimeza.fromm.feature.chat.component.onboarding;

import androidx.compose.material3.T_2;
import androidx.compose.runtime.j;

import common.Unit;

import functions.Function1;
import functions.Function2;
import functions.ZeroArgCallback;

public final class OnboardingScreenLambda implements Function2 {
    public final int kind;
    public final T_2 theme;
    public final Function1 onClick;
    public final ZeroArgCallback onDismiss;

    /**
     * kind comes from the last argument. index is not stored.
     */
    public OnboardingScreenLambda(T_2 theme, Function1 onClick, ZeroArgCallback onDismiss, int index, int composer) {
        this.kind = composer;
        this.theme = theme;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call with b_2.D(1), so the value of kind does not change
        // what is rendered.
        switch (this.kind) {
            case 0:
                j composer = (j) obj;
                Composable.OnboardingScreen(this.theme, this.onClick, this.onDismiss, composer, androidx.compose.runtime.b_2.D(1));
                return Unit.INSTANCE;
            default:
                j composer2 = (j) obj;
                Composable.OnboardingScreen(this.theme, this.onClick, this.onDismiss, composer2, androidx.compose.runtime.b_2.D(1));
                return Unit.INSTANCE;
        }
    }
}
