/*
 * Defers a call to OnboardingPreview with the stored value, the j passed as the first argument,
 * and b_2.D(1), then returns Unit.
 */
package com.mimeza.fromm.feature.chat.component.onboarding;

import androidx.compose.runtime.j;

import common.Unit;

import functions.Function2;

public final class OnboardingPreviewLambda implements Function2 {
    public final int value;

    /**
     * The second argument is not kept.
     */
    public OnboardingPreviewLambda(int i, int i2) {
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j composer = (j) obj;
        Composable.OnboardingPreview(value, androidx.compose.runtime.b_2.D(1), composer);
        return Unit.INSTANCE;
    }
}
