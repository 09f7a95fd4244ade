package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.google.android.exoplayer2.C0_2;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import text.ComposeRuntime;

public final class UpdateNoMoreReplies extends StateTypeDispatcher {

    public final boolean noMoreReplies;

    /**
     * The flag is always true and no constructor takes false, so every instance equals every other
     * and shares one hash.
     */
    public UpdateNoMoreReplies() {
        super(new C0_2(26), 1);
        this.noMoreReplies = true;
    }

    @Override
    public final boolean equals(Object o) {
        // Same outcome as the usual order: identity gives true, otherwise the type and flag must
        // match.
        if (this != o) {
            if (o instanceof UpdateNoMoreReplies) {
                UpdateNoMoreReplies other = (UpdateNoMoreReplies) o;
                if (this.noMoreReplies == other.noMoreReplies) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.noMoreReplies);
    }

    @Override
    public final String toString() {
        return ComposeRuntime.wrapBoolean("UpdateNoMoreReplies(noMoreReplies=", ")", this.noMoreReplies);
    }
}
