package com.sendbird.android.internal.message;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.message.e_2;
import util.AppUtils;

/**
 * Pairs a failed message with its exception; toString calls message.C(), so message must not be
 * null.
 */
public final class AutoResendableFailed extends AppUtils {
    public final e_2 message;
    public final SendbirdException e;

    public AutoResendableFailed(e_2 message, SendbirdException e) {
        this.message = message;
        this.e = e;
    }

    public final String toString() {
        return "AutoResendableFailed(message=" + this.message.C() + ", e=" + this.e + ')';
    }
}
