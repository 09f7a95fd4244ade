/*
 * Value event that implements BroadcastEvent rather than extending a reducer, carrying a like
 * count and compared by that count.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

public final class OnLikedChangedEvent implements BroadcastEvent {
    public final int count;

    public OnLikedChangedEvent(int count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OnLikedChangedEvent) {
                if (this.count == ((OnLikedChangedEvent) obj).count) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the count itself, so equal counts hash alike.
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        // For count 3 the text is OnLikedChanged(count=3).
        return "OnLikedChanged(count=" + this.count + ")";
    }
}
