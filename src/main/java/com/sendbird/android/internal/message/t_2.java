/*
 * Runs as a numbered worker over the LinkedBlockingDeque held in holder.e, blocking on take() and
 * logging each step under the MESSAGE_SYNC tag. It repeats while both the executor check and the
 * AtomicBoolean reached through holder.a hold, and returns UnitResult.INSTANCE once either fails.
 */
package com.sendbird.android.internal.message;

import androidx.compose.material3.W_2;

import com.sendbird.android.internal.log.PredefinedTag;

import logging.Logger2;
import shared.UnitResult;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

public final class t_2 implements Callable {
    public final ExecutorService c;
    public final com.google.crypto.tink.internal.r_2 a;
    public final int b;

    public t_2(com.google.crypto.tink.internal.r_2 holder, int i, ExecutorService executorService) {
        this.a = holder;
        this.b = i;
        this.c = executorService;
    }

    @Override
    public final Object call() {
        com.google.crypto.tink.internal.r_2 holder = this.a;
        LinkedBlockingDeque linkedBlockingDeque = (LinkedBlockingDeque) holder.e;
        int i = this.b;
        PredefinedTag predefinedTag = PredefinedTag.MESSAGE_SYNC;
        Logger2.logTagged(predefinedTag, "running worker#" + i + '.');
        // Both conditions are re-checked only between iterations, so clearing the flag stops the
        // loop once the current take() returns or throws.
        while (com.sendbird.android.auth.internal.utils.i.D(this.c) && ((AtomicBoolean) ((com.sendbird.android.internal.main.d_2) holder.a).c).get()) {
            Logger2.logTagged(predefinedTag, "worker#" + i + " waiting...");
            try {
                W_2.x(linkedBlockingDeque.take());
                Logger2.logTagged(predefinedTag, "worker#" + i + " take " + null + ", remaining queueSize: " + linkedBlockingDeque.size());
                throw null;
            } catch (Exception unused) {
                Logger2.logTagged(predefinedTag, "worker#" + i + " interrupted " + null);
            }
        }
        Logger2.logTagged(predefinedTag, "finished worker#" + i);
        return UnitResult.INSTANCE;
    }
}
