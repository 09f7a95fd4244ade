/*
 * Subclasses ChannelMessagePair without adding state, passing its five constructor arguments to
 * the superclass unchanged and in order.
 */
package com.sendbird.android.internal.message;

import functions.ComposeScreen;
import request.ChannelMessagePair;

public final class v_2 extends ChannelMessagePair {
    public v_2(com.sendbird.android.channel.j channel, com.sendbird.android.message.c_2 baseMessage, com.sendbird.android.auth.internal.utils.h_2 resultWrapper, ComposeScreen composeScreen, ComposeScreen composeScreen2) {
        super(channel, baseMessage, resultWrapper, composeScreen, composeScreen2);
    }
}
