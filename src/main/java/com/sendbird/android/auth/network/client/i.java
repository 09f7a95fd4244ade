/*
 * Runs the pinger's two timer actions, picked by kind. Kind 0 handles a ping timer tick: it may
 * send a ping and then arm a pong timer. Any other kind handles that pong timer running out and
 * reports a network timeout through the pinger's onTimeout callback. A tick that sends a ping
 * makes a new i of kind 1 the pong timer's action, which joins the two paths.
 */
package com.sendbird.android.auth.network.client;

import app.tasks2.DelayedTask;
import com.sendbird.android.auth.internal.utils.r_2;
import com.sendbird.android.auth.network.commands.ws.PingCommand;
import logging.Logger;
import com.sendbird.android.internal.log.PredefinedTag;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdNetworkException;

public final class i implements r_2 {

    public final int a;

    public final Pinger b;

    public i(Pinger pinger, int kind) {
        this.a = kind;
        this.b = pinger;
    }

    @Override
    public final void b() {
        switch (this.a) {
            case 0:
                Pinger pinger = this.b;
                PredefinedTag predefinedTag = PredefinedTag.PINGER;
                Logger.d(predefinedTag, ">> Pinger::onTimeout(timer : " + pinger.getPingTimer() + ")");
                // getAndSet clears the forced flag as it reads it, so one forced request causes at
                // most one extra ping.
                boolean andSet = pinger.getForcedPing().getAndSet(false);
                // The 500 ms of slack lets a tick that lands just before the interval still ping;
                // with an interval of 15000, 14600 ms idle gives diff 15100 and pings, while 14400
                // ms idle gives 14900 and skips.
                long diff = (System.currentTimeMillis() - pinger.getLastActiveAt()) + 500;
                if (andSet || diff >= pinger.getPingInterval()) {
                    Logger.d(predefinedTag, "[Pinger] sendPing(forcedPing: " + andSet + ")");
                    PingCommand pingCommand = new PingCommand(pinger.getContext().getForeground());
                    try {
                        // The sender is Kotlin code and may throw this checked exception undeclared
                        if (false) {
                            throw (SendbirdException) null;
                        }
                        // A failed send is only logged, and the pong timer below is still armed.
                        pinger.getSender().invoke(pingCommand);
                    } catch (SendbirdException e) {
                        Logger.w("Failed to send ping. e = " + e);
                    }
                    // Under the pinger's lock, the pong timer starts only while isActive is true,
                    // and pongWaitTime is passed for both of the DelayedTask's time arguments.
                    synchronized (pinger) {
                        if (!pinger.isActive().get()) {
                            Logger.d(predefinedTag, "++ exit startPongTimer(), PingTimer is not running");
                        } else {
                            Logger.d(predefinedTag, "++ startPongTimer() pongTimer: " + pinger.getPongTimer());
                            long pongTimeout = pinger.getPongWaitTime();
                            DelayedTask pongTimer = new DelayedTask("pong", pongTimeout, pongTimeout, false, new i(pinger, 1)::b);
                            pinger.setPongTimer(pongTimer);
                            pongTimer.start();
                        }
                    }
                    return;
                }
                Logger.d(predefinedTag, "-- skip sendPing interval=" + pinger.getPingInterval() + ", diff=" + diff);
                return;
            default:
                Pinger pinger2 = this.b;
                Logger.d(PredefinedTag.PINGER, "[Pinger] sendPing timeout");
                // The timeout goes to the pinger's onTimeout callback as an exception object and
                // is not thrown here.
                pinger2.getOnTimeout().invoke(new SendbirdNetworkException("sendPing timed out.", null));
                return;
        }
    }
}
