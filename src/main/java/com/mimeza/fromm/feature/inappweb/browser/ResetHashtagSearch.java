/*
 * Stateless browser action exposed as one shared INSTANCE, with its reducer fixed when the class
 * loads.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public final class ResetHashtagSearch extends com.mimeza.fromm.feature.inappweb.browser.BrowserAction {
    /**
     * The one shared object; other instances made through the public constructor still compare
     * equal to it.
     */
    public static final com.mimeza.fromm.feature.inappweb.browser.ResetHashtagSearch INSTANCE = new com.mimeza.fromm.feature.inappweb.browser.ResetHashtagSearch(new com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomUpdateReducers(27));

    public ResetHashtagSearch(com.mimeza.fromm.core.architecture.mvi.MviReducer reducer) {
        super(reducer);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof com.mimeza.fromm.feature.inappweb.browser.ResetHashtagSearch)) {
            return false;
        }
        // Only the type is tested, so the reducer held by either instance plays no part in
        // equality.
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant hash keeps hashing consistent with that type-only equality.
        return 131517666;
    }

    @Override
    public final String toString() {
        return "ResetHashtagSearch";
    }
}
