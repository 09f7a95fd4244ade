/*
 * Browser event naming a tapped thumbnail by position; equality, hash and text all use that one
 * index.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public final class OnClickThumbnail extends com.mimeza.fromm.feature.inappweb.browser.BrowserEvent {
    public final int index;

    /**
     * The position is stored unchecked; negative or out-of-range values pass through.
     */
    public OnClickThumbnail(int i) {
        this.index = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof com.mimeza.fromm.feature.inappweb.browser.OnClickThumbnail)) {
            return false;
        }
        // Example: OnClickThumbnail(1) equals OnClickThumbnail(1) but not OnClickThumbnail(0).
        return this.index == ((com.mimeza.fromm.feature.inappweb.browser.OnClickThumbnail) obj).index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return "OnClickThumbnail(index=" + this.index + ")";
    }
}
