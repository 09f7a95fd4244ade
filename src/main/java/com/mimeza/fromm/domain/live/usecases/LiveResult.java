package com.mimeza.fromm.domain.live.usecases;

/**
 * What fetching the live chat's recent messages gives: the messages, or none.
 */
public interface LiveResult {
    final class Success implements LiveResult {
        public final java.util.ArrayList<liveevent.ChatMessage> messages;

        public Success(java.util.ArrayList<liveevent.ChatMessage> messages) {
            this.messages = messages;
        }
    }

    final class Empty implements LiveResult {
        public static final Empty INSTANCE = new Empty();
    }
}
