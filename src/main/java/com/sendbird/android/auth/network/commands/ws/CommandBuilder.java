/*
 * Declares one operation that produces a received command and may fail with a SendbirdException.
 */
package com.sendbird.android.auth.network.commands.ws;

import com.sendbird.android.exception.SendbirdException;

public interface CommandBuilder {
    ReceiveSBCommand toCommand() throws SendbirdException;
}
