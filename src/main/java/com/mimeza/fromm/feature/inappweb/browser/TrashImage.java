/*
 * Browser action removing the image at one index; its reducer is built from that same index.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public final class TrashImage extends com.mimeza.fromm.feature.inappweb.browser.BrowserAction {
    public final int index;

    public TrashImage(int i) {
        // The reducer gets the index and a fixed second argument, so the field and the reducer
        // always name the same position.
        super(new androidx.media3.exoplayer.t_2(i, 5));
        this.index = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof com.mimeza.fromm.feature.inappweb.browser.TrashImage)) {
            return false;
        }
        // Equality ignores the reducer and compares the index only, e.g. TrashImage(1) equals
        // TrashImage(1).
        return this.index == ((com.mimeza.fromm.feature.inappweb.browser.TrashImage) obj).index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return "TrashImage(index=" + this.index + ")";
    }
}
