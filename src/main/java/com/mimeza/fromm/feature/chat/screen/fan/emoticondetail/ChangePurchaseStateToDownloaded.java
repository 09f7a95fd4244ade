/*
 * Singleton emoticon detail action that hands a chat room StateReducer built with argument 3, plus
 * mask 7, to StateTypeDispatcher. Its mask differs from the 6 used by the chat room actions here,
 * while equality, hash code and name still depend only on the class.
 */
package com.mimeza.fromm.feature.chat.screen.fan.emoticondetail;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

public final class ChangePurchaseStateToDownloaded extends StateTypeDispatcher {
    public static final ChangePurchaseStateToDownloaded INSTANCE = new ChangePurchaseStateToDownloaded(new StateReducer(3), 7);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChangePurchaseStateToDownloaded)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 360785446;
    }

    @Override
    public final String toString() {
        return "ChangePurchaseStateToDownloaded";
    }

    /**
     * Extra instances from this public constructor still equal INSTANCE.
     */
    public ChangePurchaseStateToDownloaded(Reducer init, int mask) {
        super(init, mask);
    }
}
