package com.sendbird.android.internal.message;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.message.BaseMessage;

/**
 * Pairs a failed message with its exception; toString calls message.summarizedToString(), so message must not be
 * null.
 */
public final class AutoResendableFailed extends AutoResendResult {
    public final BaseMessage message;
    public final SendbirdException e;

    public AutoResendableFailed(BaseMessage message, SendbirdException e) {
        this.message = message;
        this.e = e;
    }

    public final String toString() {
        return "AutoResendableFailed(message=" + this.message.summarizedToString() + ", e=" + this.e + ')';
    }
}
