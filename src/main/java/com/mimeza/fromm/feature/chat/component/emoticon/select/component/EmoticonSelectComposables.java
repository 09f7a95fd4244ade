/*
 * Keeps one static instance built around EmoticonSectionHeader.INSTANCE, with false and a fixed
 * number, that every caller shares.
 */
package com.mimeza.fromm.feature.chat.component.emoticon.select.component;

public abstract class EmoticonSelectComposables {
    public static final androidx.compose.runtime.internal.a_2 contentLambda = new androidx.compose.runtime.internal.a_2(
            EmoticonSectionHeader.INSTANCE, false, -793379333);
}
