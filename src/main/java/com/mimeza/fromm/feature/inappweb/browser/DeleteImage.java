/*
 * Browser event naming one image by position; equality, hash and text all derive from that single
 * index.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public final class DeleteImage extends com.mimeza.fromm.feature.inappweb.browser.BrowserEvent {
    public final int index;

    /**
     * The index is stored as given; negative or out-of-range values are not rejected here.
     */
    public DeleteImage(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof com.mimeza.fromm.feature.inappweb.browser.DeleteImage)) {
            return false;
        }
        // Example: DeleteImage(2) equals another DeleteImage(2) but not DeleteImage(3).
        return this.index == ((com.mimeza.fromm.feature.inappweb.browser.DeleteImage) other).index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return "DeleteImage(index=" + this.index + ")";
    }
}
