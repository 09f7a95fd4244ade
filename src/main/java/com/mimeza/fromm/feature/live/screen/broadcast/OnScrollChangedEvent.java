/*
 * BroadcastEvent carrying the canAutoScrollBottom flag; equality and hashing both use only that
 * flag.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

public final class OnScrollChangedEvent implements BroadcastEvent {
    public final boolean canAutoScrollBottom;

    public OnScrollChangedEvent(boolean canAutoScrollBottom) {
        this.canAutoScrollBottom = canAutoScrollBottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OnScrollChangedEvent) {
                if (this.canAutoScrollBottom == ((OnScrollChangedEvent) obj).canAutoScrollBottom) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so only two hash values occur.
        return Boolean.hashCode(this.canAutoScrollBottom);
    }

    @Override
    public final String toString() {
        return b0.e_2.j("OnScrollChanged(canAutoScrollBottom=", ")", this.canAutoScrollBottom);
    }
}
