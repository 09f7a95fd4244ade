package com.mimeza.fromm.feature.chat.component.onboarding;

/**
 * Holds the cached composable lambda for onboarding content.
 */
public abstract class OnboardingSingletons {

    /**
     * Built once when the class loads, so every use shares this instance.
     */
    public static final androidx.compose.runtime.internal.a_2 composableLambda = new androidx.compose.runtime.internal.a_2(OnboardingComposableContent.INSTANCE,
            false, 554911297);
}
