/*
 * Browser action moving an image from one position to another; it carries both indexes and a
 * reducer built from them.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public final class MoveImage extends com.mimeza.fromm.feature.inappweb.browser.BrowserAction {
    public final int from;
    public final int to;

    public MoveImage(int from, int to) {
        // The reducer gets from and to in that order plus a fixed third argument; the fields
        // mirror the arguments for equality and printing.
        super(new androidx.media3.exoplayer.q_2(from, to, 2));
        this.from = from;
        this.to = to;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof com.mimeza.fromm.feature.inappweb.browser.MoveImage)) {
            return false;
        }
        com.mimeza.fromm.feature.inappweb.browser.MoveImage moveImage = (com.mimeza.fromm.feature.inappweb.browser.MoveImage) other;
        if (this.from != moveImage.from) {
            return false;
        }
        // Example: MoveImage(0, 3) equals MoveImage(0, 3) but not MoveImage(3, 0), since direction
        // matters.
        return this.to == moveImage.to;
    }

    @Override
    public final int hashCode() {
        // The hash is 31*from + to, so (1, 2) gives 33.
        return (Integer.hashCode(this.from) * 31) + Integer.hashCode(this.to);
    }

    @Override
    public final String toString() {
        return "MoveImage(from=" + this.from + ", to=" + this.to + ")";
    }
}
