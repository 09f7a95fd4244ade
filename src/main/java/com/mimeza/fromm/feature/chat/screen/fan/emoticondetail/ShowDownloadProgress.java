/*
 * Singleton StateTypeDispatcher action built from a chat room StateReducer with argument 4 and
 * mask 7; equality, hash code and name depend on the class only.
 */
package com.mimeza.fromm.feature.chat.screen.fan.emoticondetail;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

public final class ShowDownloadProgress extends StateTypeDispatcher {
    /**
     * Uses the same StateReducer class as ChangePurchaseStateToDownloaded and differs only in the
     * constructor argument, 4 against 3.
     */
    public static final ShowDownloadProgress INSTANCE = new ShowDownloadProgress(new StateReducer(4), 7);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowDownloadProgress)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -393613650;
    }

    @Override
    public final String toString() {
        return "ShowDownloadProgress";
    }

    public ShowDownloadProgress(Reducer init, int mask) {
        super(init, mask);
    }
}
