/*
 * Holds one shared a_2 wrapper around BackButtonIcon.INSTANCE, created once when the class loads.
 */
package com.mimeza.fromm.feature.fan.auth.screen.phone.component;

public abstract class ComposableLambdas {

    public static final androidx.compose.runtime.internal.a_2 backButtonLambda = new androidx.compose.runtime.internal.a_2(
            BackButtonIcon.INSTANCE,
            false,
            583519356
    );
}
