/*
 * Builds the outgoing PING command, whose body reports the active flag.
 */
package com.sendbird.android.auth.network.commands.ws;

import com.google.gson.JsonObject;
import com.sendbird.android.auth.network.commands.CommandType;

public final class PingCommand extends SendSBCommand {
    public final boolean active;

    public PingCommand(boolean active) {
        super(CommandType.PING, null);
        this.active = active;
    }

    @Override
    public final JsonObject getBody() {
        JsonObject body = new JsonObject();
        // The flag is sent as the number 1 or 0 rather than a JSON boolean; for example, active
        // true gives {"active":1}.
        body.addProperty("active", active ? 1 : 0);
        return body;
    }
}
