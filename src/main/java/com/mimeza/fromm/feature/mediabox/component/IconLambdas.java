/*
 * Static holder that wraps the shared LOADING IconComposable with false and a fixed integer key.
 */
package com.mimeza.fromm.feature.mediabox.component;

public abstract class IconLambdas {
    public static final androidx.compose.runtime.internal.a_2 loadingIndicator;

    static {
        IconComposable intl = IconComposable.LOADING;
        loadingIndicator = new androidx.compose.runtime.internal.a_2(intl, false, -1225430053);
    }
}
