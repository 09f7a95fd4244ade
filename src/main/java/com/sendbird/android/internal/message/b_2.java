/*
 * Turns the outcome of sending a message command into one call on the stored callback: either an
 * f_2 wrapping the built message or a g_2 wrapping an exception, plus a flag logged as
 * fromFallbackApi. For an m_2 result whose payload is an o_2 command, the message is built through
 * MessageFactory, the current user may be refreshed, t_2 and o_2 channels may trigger a follow-up
 * on the channel manager, and the message is marked SUCCEEDED. Other payloads and l_2 results
 * become failures.
 */
package com.sendbird.android.internal.message;

import checks.MessageChecks;
import com.sendbird.android.auth.internal.utils.f_2;
import com.sendbird.android.auth.internal.utils.g_2;
import com.sendbird.android.auth.internal.utils.l_2;
import com.sendbird.android.auth.internal.utils.m_2;
import com.sendbird.android.auth.internal.utils.n_2;
import com.sendbird.android.channel.B_2;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdMalformedDataException;
import com.sendbird.android.internal.channel.h_2;
import com.sendbird.android.internal.network.commands.ws.o_2;
import com.sendbird.android.message.SendingStatus;
import com.sendbird.android.message.c_2;
import com.sendbird.android.message.e_2;
import factory.MessageFactory;
import functions.BiCallback;
import logging.Logger2;
import session.MessageSender;
import session.UserSession;

import java.util.Set;

/**
 * Holds the sent command, channel manager, target channel and callback; d must be a
 * FileMessageCommandQueue$sendFileMessageWithOrder$1 at runtime, because each reporting path casts
 * it to that type.
 */
public final class b_2 implements com.sendbird.android.auth.network.client.k_2 {
    public final com.sendbird.android.internal.network.commands.ws.t_2 a;
    public final h_2 b;
    public final com.sendbird.android.channel.j c;
    public final BiCallback d;

    public b_2(com.sendbird.android.internal.network.commands.ws.u_2 wsCommand, h_2 channelManager, com.sendbird.android.channel.j channel, BiCallback function2) {
        this.a = wsCommand;
        this.b = channelManager;
        this.c = channel;
        this.d = function2;
    }

    @Override
    public final void d(n_2 result) {
        Object value;
        h_2 channelManager = this.b;
        BiCallback function2 = this.d;
        if (result instanceof m_2) {
            Object obj = ((m_2) result).a;
            com.sendbird.android.auth.network.commands.ws.i receiveSBCommand = (com.sendbird.android.auth.network.commands.ws.i) obj;
            if (receiveSBCommand instanceof o_2) {
                try {
                    h_2 channelManager2 = channelManager;
                    com.sendbird.android.channel.j channel = this.c;
                    Logger2.log("handleNewMessageSent(command: " + receiveSBCommand + ", channel: " + channel.s() + ")");
                    // createMessage gets the manager's field a, the manager and the command; any
                    // return that is not a c_2 falls through to the malformed-data throw below.
                    value = MessageFactory.createMessage(channelManager2.a, channelManager2, receiveSBCommand);
                    if (value instanceof c_2) {
                        UserSession currentUser = channelManager2.a.d();
                        Set set = e_2.T;
                        // When the message's sender matches the current user, the user is updated
                        // from that sender; the null checks skip the update if either side is
                        // missing.
                        if (MessageChecks.isSameSender((e_2) value, currentUser)) {
                            MessageSender sender = ((e_2) value).i_2;
                            if (sender != null && currentUser != null) {
                                currentUser.updateFrom(sender);
                            }
                        }
                        if ((channel instanceof com.sendbird.android.channel.t_2) || (channel instanceof com.sendbird.android.channel.o_2)) {
                            Boolean bool = (Boolean) B_2.a(channel, new FileMessageCommandQueue$sendFileMessage$$inlined$sendMessage$1$1((c_2) value, channelManager2, channel));
                            // A null Boolean from B_2.a counts as false, so the manager's b call
                            // with true runs only on an explicit true.
                            if (bool != null ? bool.booleanValue() : false) {
                                channelManager2.b(new FileMessageCommandQueue$sendFileMessage$$inlined$sendMessage$1$2(channel), true);
                            }
                        }
                        m_2 apiSuccess = new m_2(value);
                        // The callback's second argument is the received command's c flag, logged
                        // as fromFallbackApi.
                        Boolean valueOf = Boolean.valueOf(((com.sendbird.android.auth.network.commands.ws.i) ((m_2) result).a).c);
                        Logger2.log("send command result: " + apiSuccess + ", fromFallbackApi: " + valueOf);
                        c_2 baseMessage = (c_2) value;
                        // Status is set before the callback so the receiver sees SUCCEEDED.
                        baseMessage.B(SendingStatus.SUCCEEDED);
                        ((FileMessageCommandQueue$sendFileMessageWithOrder$1) function2).invoke(new f_2(value), valueOf);
                        return;
                    }
                    // Thrown so the catch below reports it through the same g_2 path as any other
                    // SendbirdException from the try block.
                    SendbirdMalformedDataException sendbirdMalformedDataException = new SendbirdMalformedDataException("Failed to create BaseMessage in handleNewMessageResponse() with command [" + receiveSBCommand.b + "]");
                    Logger2.logError(sendbirdMalformedDataException.getMessage());
                    throw sendbirdMalformedDataException;
                } catch (SendbirdException e2) {
                    l_2 apiError = new l_2(e2, false);
                    Boolean valueOf2 = Boolean.valueOf(((com.sendbird.android.auth.network.commands.ws.i) ((m_2) result).a).c);
                    Logger2.log("send command result: " + apiError + ", fromFallbackApi: " + valueOf2);
                    ((FileMessageCommandQueue$sendFileMessageWithOrder$1) function2).invoke(new g_2(e2), valueOf2);
                    return;
                }
            }
            // Reached only when the payload is not an o_2, since every path through the try
            // returns or throws into the catch, which also returns.
            com.sendbird.android.internal.network.commands.ws.t_2 command = this.a;
            SendbirdMalformedDataException sendbirdMalformedDataException2 = new SendbirdMalformedDataException("Failed to parse response in sendMessage(). sendCommand=" + command.f() + ", received=" + obj);
            Logger2.logError(sendbirdMalformedDataException2.getMessage());
            l_2 apiError2 = new l_2(sendbirdMalformedDataException2, false);
            Boolean valueOf3 = Boolean.FALSE;
            Logger2.log("send command result: " + apiError2 + ", fromFallbackApi: " + valueOf3);
            ((FileMessageCommandQueue$sendFileMessageWithOrder$1) function2).invoke(new g_2(sendbirdMalformedDataException2), valueOf3);
        } else if (result instanceof l_2) {
            // Reached only for a result that is not an m_2, so it always reports a g_2 holding the
            // error's field a, with field b as the flag.
            Boolean valueOf4 = Boolean.valueOf(((l_2) result).b);
            Logger2.log("send command result: " + result + ", fromFallbackApi: " + valueOf4);
            if (result instanceof m_2) {
                value = ((m_2) result).a;
                c_2 baseMessage2 = (c_2) value;
                baseMessage2.B(SendingStatus.SUCCEEDED);
                ((FileMessageCommandQueue$sendFileMessageWithOrder$1) function2).invoke(new f_2(value), valueOf4);
            } else if (result instanceof l_2) {
                ((FileMessageCommandQueue$sendFileMessageWithOrder$1) function2).invoke(new g_2(((l_2) result).a), valueOf4);
            }
        }
    }
}
