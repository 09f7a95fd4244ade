package com.sendbird.android.auth.network.client;

import com.sendbird.android.auth.internal.utils.r_2;
import com.sendbird.android.internal.log.PredefinedTag;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdNetworkException;

/**
 * A timer callback for the pinger. Kind 0 handles the ping tick; any other kind handles the pong
 * timeout.
 */
public final class i implements r_2 {

    public final int a;

    public final j b;

    public i(j pinger, int kind) {
        this.a = kind;
        this.b = pinger;
    }

    @Override
    public final void b() {
        switch (this.a) {
            case 0:
                j pinger = this.b;
                PredefinedTag predefinedTag = PredefinedTag.PINGER;
                hb.f_2.d(predefinedTag, ">> Pinger::onTimeout(timer : " + pinger.h + ")");
                // getAndSet reads and clears the flag in one step, so one forced request triggers
                // at most one ping.
                boolean andSet = pinger.f.getAndSet(false);
                // Adds 500 to the elapsed milliseconds before comparing with b. For example,
                // 14,600 elapsed becomes 15,100, which passes when b is 15,000.
                long diff = (System.currentTimeMillis() - pinger.j) + 500;
                if (andSet || diff >= pinger.b) {
                    hb.f_2.d(predefinedTag, "[Pinger] sendPing(forcedPing: " + andSet + ")");
                    com.sendbird.android.auth.network.commands.ws.g_2 pingCommand = new com.sendbird.android.auth.network.commands.ws.g_2(pinger.a.d);
                    try {
                        // The sender is Kotlin code and may throw this checked exception undeclared
                        if (false) {
                            throw (SendbirdException) null;
                        }
                        // A failed send is only logged, and the pong timer below is still started.
                        pinger.d.invoke(pingCommand);
                    } catch (SendbirdException e) {
                        hb.f_2.c("Failed to send ping. e = " + e);
                    }
                    // The pong timer is started only while g is set, under the pinger's lock. It
                    // uses kind 1, so when it fires it runs the timeout branch.
                    synchronized (pinger) {
                        if (!pinger.g.get()) {
                            hb.f_2.d(predefinedTag, "++ exit startPongTimer(), PingTimer is not running");
                        } else {
                            hb.f_2.d(predefinedTag, "++ startPongTimer() pongTimer: " + pinger.i);
                            long pongTimeout = pinger.c;
                            (pinger.i = new U5.q_2("pong", pongTimeout, pongTimeout, false, new i(pinger, 1))).f();
                        }
                    }
                    return;
                }
                hb.f_2.d(predefinedTag, "-- skip sendPing interval=" + pinger.b + ", diff=" + diff);
                return;
            default:
                j pinger2 = this.b;
                hb.f_2.d(PredefinedTag.PINGER, "[Pinger] sendPing timeout");
                // The timeout is reported to e as a network exception instead of being thrown.
                pinger2.e.invoke(new SendbirdNetworkException("sendPing timed out.", null));
                return;
        }
    }
}
