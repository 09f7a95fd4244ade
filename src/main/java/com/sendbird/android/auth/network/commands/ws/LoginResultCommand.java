/*
 * Base for received login results; the constructor fixes every subclass to the LOGI command type.
 */
package com.sendbird.android.auth.network.commands.ws;

import com.sendbird.android.auth.network.commands.CommandType;

public abstract class LoginResultCommand extends ReceiveSBCommand {
    public LoginResultCommand(String payload) {
        super(CommandType.LOGI, payload, false);
    }
}
