/*
 * Event carrying a message id. Unlike the shared-instance events, it builds a fresh
 * RemoveMessageReducer from that id for its IndexedStateReducer parent.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

public final class DeleteMessageByIdEvent extends IndexedStateReducer {
    public final long id;

    public DeleteMessageByIdEvent(long id) {
        super(new RemoveMessageReducer(id, 0), 8);
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two events are equal only when their ids match: id 5 equals another id 5 but not id
            // 6.
            if (obj instanceof DeleteMessageByIdEvent) {
                if (this.id == ((DeleteMessageByIdEvent) obj).id) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return androidx.compose.material3.W_2.j("DeleteMessageById(id=", this.id, ")");
    }
}
