/*
 * Holds one static wrapper around BackButton.Instance. It is created once at class load with false
 * and a fixed constant, so every user shares that single object.
 */
package com.mimeza.fromm.feature.fan.auth.screen.password.component;

public abstract class PasswordComponentLambdas {
    public static final androidx.compose.runtime.internal.a_2 backButtonLambda;

    static {
        backButtonLambda = new androidx.compose.runtime.internal.a_2(
                BackButton.Instance,
                false,
                1186278414
        );
    }
}
