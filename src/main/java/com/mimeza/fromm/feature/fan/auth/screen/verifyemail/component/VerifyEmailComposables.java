package com.mimeza.fromm.feature.fan.auth.screen.verifyemail.component;

public abstract class VerifyEmailComposables {
    /**
     * One static wrapper holds BackButtonComposable.INSTANCE, so every caller shares the same
     * object.
     */
    public static final androidx.compose.runtime.internal.a_2 backButtonLambda = new androidx.compose.runtime.internal.a_2(BackButtonComposable.INSTANCE, false, -1817225026);
}
