/*
 * Holds a title and a description. When invoked with a j, it passes them to one of two text
 * composables chosen by kind and returns Unit.
 */
package com.mimeza.fromm.feature.chat.component.onboarding;

import androidx.compose.runtime.j;

import com.mimeza.fromm.feature.fan.profile.component.FanProfileComponents;

import common.Unit;

import functions.Function2;

public final class OnboardingTextLambda implements Function2 {
    public final int kind;
    public final String title;
    public final String description;

    /**
     * The first argument is not stored, and kind comes from the second.
     */
    public OnboardingTextLambda(int composer, int kind, String title, String description) {
        this.kind = kind;
        this.title = title;
        this.description = description;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                j composer = (j) obj;
                Composable.OnboardingText(title, description, composer, androidx.compose.runtime.b_2.D(1));
                return Unit.INSTANCE;
            // Any kind other than 0, for example 1, calls FanProfileComponents.ProfileText instead
            // of OnboardingText.
            default:
                j composer2 = (j) obj;
                FanProfileComponents.ProfileText(title, description, composer2, androidx.compose.runtime.b_2.D(1));
                return Unit.INSTANCE;
        }
    }
}
