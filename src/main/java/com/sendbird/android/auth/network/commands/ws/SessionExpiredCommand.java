/*
 * Reads the reason code of an expired session from an EXPR payload.
 */
package com.sendbird.android.auth.network.commands.ws;

import com.sendbird.android.auth.internal.utils.JsonUtils;
import com.sendbird.android.auth.network.commands.CommandType;

public final class SessionExpiredCommand extends ReceiveSBCommand {
    public final int reason;

    public SessionExpiredCommand(String payload) {
        super(CommandType.EXPR, payload, false);
        JsonUtils.getLongOrDefault(getPayloadJson(), "expires_in", 0L);
        // A payload without a reason field gets 400309 instead.
        reason = JsonUtils.getIntOrDefault(getPayloadJson(), "reason", 400309);
    }
}
