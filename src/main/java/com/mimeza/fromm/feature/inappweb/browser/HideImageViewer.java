/*
 * Stateless browser action exposed as one shared INSTANCE, whose reducer is fixed when that
 * instance is built.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public final class HideImageViewer extends com.mimeza.fromm.feature.inappweb.browser.BrowserAction {
    /**
     * The shared instance is created once at class load; the public constructor can still make
     * others.
     */
    public static final com.mimeza.fromm.feature.inappweb.browser.HideImageViewer INSTANCE = new com.mimeza.fromm.feature.inappweb.browser.HideImageViewer(new com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomReducers(25));

    public HideImageViewer(com.mimeza.fromm.core.architecture.mvi.MviReducer reducer) {
        super(reducer);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof com.mimeza.fromm.feature.inappweb.browser.HideImageViewer)) {
            return false;
        }
        // The type check is the only test, so any two HideImageViewer objects are equal whatever
        // reducer they hold.
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash is consistent with this type-only equality.
        return 1052265582;
    }

    @Override
    public final String toString() {
        return "HideImageViewer";
    }
}
