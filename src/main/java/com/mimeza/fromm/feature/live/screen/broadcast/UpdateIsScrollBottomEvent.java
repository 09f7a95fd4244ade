/*
 * Event that builds its IndexedStateReducer parent from a new reducer object made from 16 and the
 * canAutoScrollBottom flag. It then keeps the flag for equality, hashing and toString.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

public final class UpdateIsScrollBottomEvent extends IndexedStateReducer {
    public final boolean canAutoScrollBottom;

    public UpdateIsScrollBottomEvent(boolean canAutoScrollBottom) {
        // The super call must come first, so the reducer is built from the constructor argument
        // before the field is assigned.
        super(new androidx.media3.exoplayer.u_2(16, canAutoScrollBottom), 8);
        this.canAutoScrollBottom = canAutoScrollBottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof UpdateIsScrollBottomEvent)
                    && this.canAutoScrollBottom == ((UpdateIsScrollBottomEvent) obj).canAutoScrollBottom;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.canAutoScrollBottom);
    }

    @Override
    public final String toString() {
        return b0.e_2
                .j("UpdateIsScrollBottom(canAutoScrollBottom=", ")", this.canAutoScrollBottom);
    }
}
