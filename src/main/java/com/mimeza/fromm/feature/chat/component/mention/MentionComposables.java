/*
 * Keeps one static instance around MentionPlaceholderContent.INSTANCE, with false and a fixed
 * number, that every caller shares.
 */
package com.mimeza.fromm.feature.chat.component.mention;

public abstract class MentionComposables {
    public static final androidx.compose.runtime.internal.a_2 contentLambda = new androidx.compose.runtime.internal.a_2(
            MentionPlaceholderContent.INSTANCE, false, -1453238667);
}
