/*
 * Stateless browser action exposed as one shared INSTANCE, with its reducer fixed at class load.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public final class LoadFailed extends com.mimeza.fromm.feature.inappweb.browser.BrowserAction {
    /**
     * The single shared object; other instances built through the public constructor are still
     * equal to it.
     */
    public static final com.mimeza.fromm.feature.inappweb.browser.LoadFailed INSTANCE = new com.mimeza.fromm.feature.inappweb.browser.LoadFailed(new com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomUpdateReducers(26));

    public LoadFailed(com.mimeza.fromm.core.architecture.mvi.MviReducer reducer) {
        super(reducer);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof com.mimeza.fromm.feature.inappweb.browser.LoadFailed)) {
            return false;
        }
        // Type is the only test; two instances with different reducers are still equal.
        return true;
    }

    @Override
    public final int hashCode() {
        // The fixed hash stays consistent with that type-only equality.
        return -404387040;
    }

    @Override
    public final String toString() {
        return "LoadFailed";
    }
}
