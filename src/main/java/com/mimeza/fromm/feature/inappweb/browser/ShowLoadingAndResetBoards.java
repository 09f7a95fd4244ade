/*
 * Stateless browser action exposed as one shared INSTANCE, whose reducer is set when the class
 * loads.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public final class ShowLoadingAndResetBoards extends com.mimeza.fromm.feature.inappweb.browser.BrowserAction {
    /**
     * The shared singleton; any extra instance made through the public constructor is still equal
     * to it.
     */
    public static final com.mimeza.fromm.feature.inappweb.browser.ShowLoadingAndResetBoards INSTANCE = new com.mimeza.fromm.feature.inappweb.browser.ShowLoadingAndResetBoards(new com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducers(27));

    public ShowLoadingAndResetBoards(com.mimeza.fromm.core.architecture.mvi.MviReducer reducer) {
        super(reducer);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof com.mimeza.fromm.feature.inappweb.browser.ShowLoadingAndResetBoards)) {
            return false;
        }
        // Any ShowLoadingAndResetBoards equals any other, because the type check is the only test.
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash, consistent with equality that ignores the reducer.
        return 1750481799;
    }

    @Override
    public final String toString() {
        return "ShowLoadingAndResetBoards";
    }
}
