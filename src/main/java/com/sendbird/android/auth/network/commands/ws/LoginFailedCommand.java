/*
 * A LOGI result that carries the failure's exception alongside the raw payload it arrived with.
 */
package com.sendbird.android.auth.network.commands.ws;

import com.sendbird.android.exception.SendbirdException;

public final class LoginFailedCommand extends LoginResultCommand {
    public final SendbirdException exception;

    public LoginFailedCommand(SendbirdException exception, String payload) {
        super(payload);
        this.exception = exception;
    }
}
