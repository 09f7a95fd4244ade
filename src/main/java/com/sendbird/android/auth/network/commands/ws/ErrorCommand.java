/*
 * Turns an EROR payload into a SendbirdException built from the payload's code and message fields.
 */
package com.sendbird.android.auth.network.commands.ws;

import com.sendbird.android.auth.internal.utils.JsonUtils;
import com.sendbird.android.auth.network.commands.CommandType;
import com.sendbird.android.exception.SendbirdException;

public final class ErrorCommand extends ReceiveSBCommand {
    public final SendbirdException error;

    public ErrorCommand(String payload) {
        super(CommandType.EROR, payload, false);
        // A missing code falls back to 0, so a payload without one still yields an exception.
        int code = JsonUtils.getIntOrDefault(getPayloadJson(), "code", 0);
        String message = JsonUtils.getStringOrDefault(getPayloadJson(), "message", "");
        error = new SendbirdException(message, code);
    }
}
