/*
 * BroadcastEvent carrying the id of a deleted message; two events are equal exactly when their ids
 * match.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

public final class OnMessageDeletedEvent implements BroadcastEvent {
    public final long messageId;

    public OnMessageDeletedEvent(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OnMessageDeletedEvent) {
                if (this.messageId == ((OnMessageDeletedEvent) obj).messageId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits, so messageId 4294967297 hashes to 0
        // while 1 hashes to 1.
        return Long.hashCode(this.messageId);
    }

    @Override
    public final String toString() {
        return androidx.compose.material3.W_2.j("OnMessageDeleted(messageId=", this.messageId, ")");
    }
}
