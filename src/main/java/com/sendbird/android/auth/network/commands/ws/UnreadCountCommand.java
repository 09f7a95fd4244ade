/*
 * Wraps the JSON of an unread-count message as a received command and renders it in toString.
 */
package com.sendbird.android.auth.network.commands.ws;

import com.google.gson.JsonObject;

import command.ReceivedCommand;

public final class UnreadCountCommand implements ReceivedCommand {
    public final JsonObject json;

    public UnreadCountCommand(JsonObject json) {
        this.json = json;
    }

    @Override
    public final String toString() {
        return "ReceiveUnreadCountCommand(json=" + json + ")";
    }
}
