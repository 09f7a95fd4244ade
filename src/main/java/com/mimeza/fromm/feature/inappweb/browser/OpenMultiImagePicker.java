/*
 * Browser intent asking for a multi-image picker capped at maxCount; equality and hash use that
 * cap alone.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public final class OpenMultiImagePicker implements com.mimeza.fromm.feature.inappweb.browser.BrowserIntent {
    public final int maxCount;

    /**
     * The cap is stored unchecked; zero or negative values pass through to whatever handles this
     * intent.
     */
    public OpenMultiImagePicker(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof com.mimeza.fromm.feature.inappweb.browser.OpenMultiImagePicker)) {
            return false;
        }
        // Example: two intents with cap 5 are equal, while caps 5 and 4 are not.
        return this.maxCount == ((com.mimeza.fromm.feature.inappweb.browser.OpenMultiImagePicker) obj).maxCount;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.maxCount);
    }

    @Override
    public final String toString() {
        return "OpenMultiImagePicker(maxCount=" + this.maxCount + ")";
    }
}
