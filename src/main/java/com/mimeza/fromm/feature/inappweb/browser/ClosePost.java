/*
 * Browser action carrying one boolean, clear, with value equality, so two ClosePost(true)
 * instances compare equal and hash alike.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public final class ClosePost extends com.mimeza.fromm.feature.inappweb.browser.BrowserAction {
    public final boolean clear;

    public ClosePost(boolean z) {
        // The reducer handed to BrowserAction is built from the same boolean, so an instance's
        // reducer and its clear field always agree.
        super(new androidx.media3.exoplayer.u_2(15, z));
        this.clear = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof com.mimeza.fromm.feature.inappweb.browser.ClosePost) {
                com.mimeza.fromm.feature.inappweb.browser.ClosePost closePost = (com.mimeza.fromm.feature.inappweb.browser.ClosePost) other;
                // Only clear is compared; the reducer object plays no part in equality.
                if (this.clear == closePost.clear) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.clear);
    }

    @Override
    public final String toString() {
        return "ClosePost(clear=" + this.clear + ")";
    }
}
