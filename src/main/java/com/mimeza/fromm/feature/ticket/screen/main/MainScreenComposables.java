/*
 * Holds two shared static a_2 values, each built once from a singleton content function, the flag
 * false and its own fixed integer key.
 */
package com.mimeza.fromm.feature.ticket.screen.main;

public abstract class MainScreenComposables {
    public static final androidx.compose.runtime.internal.a_2 mainContent = new androidx.compose.runtime.internal.a_2(MainScreenIconContent.INSTANCE, false, 850398223);
    public static final androidx.compose.runtime.internal.a_2 secondaryContent = new androidx.compose.runtime.internal.a_2(SecondaryContent.INSTANCE, false, -264852817);
}
