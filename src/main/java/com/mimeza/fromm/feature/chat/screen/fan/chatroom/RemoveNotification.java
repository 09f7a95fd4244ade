/*
 * Stateless singleton intent. equals accepts any RemoveNotification and hashCode is a fixed
 * constant, so separately created instances still behave as one value.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public final class RemoveNotification implements MviIntent {
    public static final RemoveNotification instance = new RemoveNotification();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RemoveNotification)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -177663348;
    }

    @Override
    public final String toString() {
        return "RemoveNotification";
    }
}
