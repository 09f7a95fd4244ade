/*
 * Holds every argument of one BottomSheetContent call so that the call can be repeated later with
 * the same values. invoke casts its first argument to the composer and builds a changed value from
 * the stored flags. It then forwards the nine stored values, the composer and that changed value
 * to LiveComponentsKt.BottomSheetContent. The second invoke argument is never read.
 */
package com.mimeza.fromm.feature.live.component;

import java.util.ArrayList;
import java.util.List;

// Restart lambda that re-invokes the bottom sheet content composable when its scope recomposes.
public final class BottomSheetContentLambda implements kd.n_2 {
    public final com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController sheetState;
    public final List items;
    public final ArrayList selected;
    public final boolean enabled;
    public final boolean loading;
    public final kd.k_2 onDismiss;
    public final kd.a_2 onSelect;
    public final kd.a_2 onConfirm;
    /**
     * Bit mask recorded from the original call; invoke sets its lowest bit before use.
     */
    public final int flags;

    public BottomSheetContentLambda(com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController sheetState, List items, ArrayList selected, boolean enabled, boolean loading, kd.k_2 onDismiss, kd.a_2 onSelect, kd.a_2 onConfirm, int flags) {
        this.sheetState = sheetState;
        this.items = items;
        this.selected = selected;
        this.enabled = enabled;
        this.loading = loading;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
        // Setting bit 0 means the value passed to D always has that bit set: flags 6 becomes 7,
        // and flags 7 stays 7.
        int changed = androidx.compose.runtime.b_2.D(this.flags | 1);
        LiveComponentsKt.BottomSheetContent(this.sheetState, this.items, this.selected, this.enabled, this.loading, this.onDismiss, this.onSelect, this.onConfirm, composer, changed);
        return Wc.r_2.a;
    }
}
