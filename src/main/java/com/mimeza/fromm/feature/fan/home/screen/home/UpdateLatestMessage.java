package com.mimeza.fromm.feature.fan.home.screen.home;

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

import app.chat.model.ArtiChatMessage;
import app.chat.model.ChatMessage3;

import java.util.List;
import java.util.Map;

/**
 * The parent receives a reducer built from deleted and changed. Equality and hashing use only
 * those two fields.
 */
public final class UpdateLatestMessage extends StateTypeDispatcher {
    public final Map changed;
    public final boolean deleted;

    public UpdateLatestMessage(Map changed, boolean deleted) {
        super(new com.google.firebase.messaging.o_2(deleted, changed, 2), 16);
        this.changed = changed;
        this.deleted = deleted;
    }

    /**
     * Counts ArtiChatMessage entries, and a null or empty list gives 0. Every element must be a
     * ChatMessage3, or the cast throws.
     */
    public static final int countMessages(List messages) {
        if (messages == null || messages.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (Object next : messages) {
            if (((ChatMessage3) next) instanceof ArtiChatMessage) {
                count++;
                // The count only goes negative after passing Integer.MAX_VALUE. Then f0() runs and
                // the method throws.
                if (count < 0) {
                    md.a_2.f0();
                    throw null;
                }
            }
        }
        return count;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateLatestMessage other2)) {
            return false;
        }
        if (!this.changed.equals(other2.changed) || this.deleted != other2.deleted) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines changed and deleted with a multiplier of 31, matching the fields that equals
        // compares.
        int result = this.changed.hashCode() * 31;
        result += Boolean.hashCode(this.deleted);
        return result;
    }

    @Override
    public final String toString() {
        return "UpdateLatestMessage(changed=" + this.changed + ", deleted=" + this.deleted + ")";
    }
}
