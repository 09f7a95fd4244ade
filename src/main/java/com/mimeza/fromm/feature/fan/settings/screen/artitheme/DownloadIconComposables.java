/*
 * Holds one static a_2 value, built once at class load from the DownloadIconContent singleton, a
 * false flag and a fixed number.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

public abstract class DownloadIconComposables {

    public static final androidx.compose.runtime.internal.a_2 downloadIcon =
            new androidx.compose.runtime.internal.a_2(DownloadIconContent.INSTANCE, false, 1307311530);
}
