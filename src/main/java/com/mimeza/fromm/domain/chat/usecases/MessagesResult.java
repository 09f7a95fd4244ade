/*
 * Wraps a raw list of messages, and equality and hashing delegate to that list.
 */
package com.mimeza.fromm.domain.chat.usecases;

import java.util.ArrayList;

public final class MessagesResult {

    public final ArrayList messages;

    public MessagesResult(ArrayList messages) {
        this.messages = messages;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MessagesResult)) return false;
        MessagesResult that = (MessagesResult) other;
        // Lists are equal element by element in order; a null list throws NullPointerException
        // here and in hashCode, because the constructor accepts it unchecked.
        return this.messages.equals(that.messages);
    }

    @Override
    public int hashCode() {
        int hash = messages.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "Result(messages=" + messages + ")";
    }
}
