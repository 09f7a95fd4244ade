package com.sendbird.android.internal.message;

import com.sendbird.android.message.BaseMessage;

public final class Succeeded extends AutoResendResult {
    public final BaseMessage message;

    public Succeeded(BaseMessage message) {
        this.message = message;
    }

    public final String toString() {
        // message must not be null, because toString calls message.summarizedToString().
        return "Succeeded(message=" + this.message.summarizedToString() + ')';
    }
}
