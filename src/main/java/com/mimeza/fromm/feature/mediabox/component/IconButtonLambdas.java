/*
 * Static holders that wrap the shared CLOSE and DOWNLOAD IconComposable instances, each with false
 * and its own fixed integer key.
 */
package com.mimeza.fromm.feature.mediabox.component;

public abstract class IconButtonLambdas
{
    public static final androidx.compose.runtime.internal.a_2 closeIcon;
    public static final androidx.compose.runtime.internal.a_2 downloadIcon;

    static {
        IconComposable itemsIdx = IconComposable.CLOSE;
        closeIcon = new androidx.compose.runtime.internal.a_2(itemsIdx, false, 1648845316);
        itemsIdx = IconComposable.DOWNLOAD;
        downloadIcon = new androidx.compose.runtime.internal.a_2(itemsIdx, false, 1817989091);
    }
}
