/*
 * Browser event recording a drag from one image position to another; unlike MoveImage it carries
 * no reducer and holds only the two indexes.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public final class OnDragAndDropImage extends BrowserEvent {
    public final int from;
    public final int to;

    /**
     * Nothing checks that from differs from to, so a drop onto the same slot still creates an
     * event.
     */
    public OnDragAndDropImage(int from, int to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof com.mimeza.fromm.feature.inappweb.browser.OnDragAndDropImage)) {
            return false;
        }
        com.mimeza.fromm.feature.inappweb.browser.OnDragAndDropImage onDragAndDropImage = (com.mimeza.fromm.feature.inappweb.browser.OnDragAndDropImage) other;
        if (this.from != onDragAndDropImage.from) {
            return false;
        }
        // Both indexes must match, in the same roles, for equality.
        return this.to == onDragAndDropImage.to;
    }

    @Override
    public final int hashCode() {
        // Example: (2, 0) hashes to 62 while (0, 2) hashes to 2, so reversed drags differ.
        return (Integer.hashCode(this.from) * 31) + Integer.hashCode(this.to);
    }

    @Override
    public final String toString() {
        return "OnDragAndDropImage(from=" + this.from + ", to=" + this.to + ")";
    }
}
