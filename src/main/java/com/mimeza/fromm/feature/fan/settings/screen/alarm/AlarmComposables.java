/*
 * Holds one static a_2 value, built once at class load from the AlarmScreenPreview singleton, a
 * false flag and a fixed number.
 */
package com.mimeza.fromm.feature.fan.settings.screen.alarm;

public abstract class AlarmComposables {

    public static final androidx.compose.runtime.internal.a_2 previewLambda =
            new androidx.compose.runtime.internal.a_2(AlarmScreenPreview.INSTANCE, false, -875907673);
}
