/*
 * Carries a failed message and its SendbirdException as an AutoResendResult, and renders both in
 * toString with an extra channelDeleted flag derived from the exception's code.
 */
package com.sendbird.android.internal.message;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.message.BaseMessage;

import java.util.Set;

public final class NonAutoResendableFailed extends AutoResendResult {
    public final BaseMessage message;
    public final SendbirdException e;

    public NonAutoResendableFailed(BaseMessage message, SendbirdException e) {
        this.message = message;
        this.e = e;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("NonAutoResendableFailed(message=");
        BaseMessage message = this.message;
        StringBuilder sb2 = sb.append(message != null ? message.summarizedToString() : null).append(", channelDeleted=");
        // channelDeleted is true when e.code is in ChannelErrorCodes.unavailableCodes; e must be
        // non-null here, while a null message just prints as null.
        Set channelDeletedCodes = com.sendbird.android.internal.utils.ChannelErrorCodes.unavailableCodes;
        SendbirdException e = this.e;
        return sb2.append(channelDeletedCodes.contains(Integer.valueOf(e.code))).append(", e=").append(e).append(')').toString();
    }
}
