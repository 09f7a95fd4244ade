/*
 * Stateless browser action exposed as one shared INSTANCE, whose reducer is fixed at class load.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public final class TrashVideo extends com.mimeza.fromm.feature.inappweb.browser.BrowserAction {
    /**
     * The shared singleton; other instances made through the public constructor still compare
     * equal to it.
     */
    public static final com.mimeza.fromm.feature.inappweb.browser.TrashVideo INSTANCE = new com.mimeza.fromm.feature.inappweb.browser.TrashVideo(new com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducers(28));

    public TrashVideo(com.mimeza.fromm.core.architecture.mvi.MviReducer reducer) {
        super(reducer);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof com.mimeza.fromm.feature.inappweb.browser.TrashVideo)) {
            return false;
        }
        // Equality is decided by type alone, so reducers never affect it.
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashing consistent with the type-only equality.
        return -1713013120;
    }

    @Override
    public final String toString() {
        return "TrashVideo";
    }
}
