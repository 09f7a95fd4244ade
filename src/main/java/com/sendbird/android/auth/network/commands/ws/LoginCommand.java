/*
 * Builds the outgoing LOGI command, whose JSON body carries the token and an expiring-session
 * flag.
 */
package com.sendbird.android.auth.network.commands.ws;

import com.google.gson.JsonObject;
import com.sendbird.android.auth.network.commands.CommandType;

public final class LoginCommand extends SendSBCommand {
    public final String token;
    public final boolean expiringSession;

    public LoginCommand(String token) {
        super(CommandType.LOGI, null);
        this.token = token;
        // This is always true, so every body sends expiring_session as true and
        // isCancelOnSocketDisconnection always reports true.
        expiringSession = true;
    }

    @Override
    public final JsonObject getBody() {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("expiring_session", expiringSession);
        return body;
    }

    @Override
    public final boolean isCancelOnSocketDisconnection() {
        return expiringSession;
    }
}
