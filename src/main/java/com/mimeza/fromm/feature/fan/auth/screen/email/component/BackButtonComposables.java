/*
 * Holds one shared wrapper around BackButton.INSTANCE, created once with false and a fixed number.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email.component;

public abstract class BackButtonComposables {

    public static final androidx.compose.runtime.internal.a_2 BackButtonContent = new androidx.compose.runtime.internal.a_2(BackButton.INSTANCE, false, 1986446428);

}
