package com.sendbird.android.internal.message;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.message.e_2;
import util.AppUtils;

import java.util.Set;

public final class NonAutoResendableFailed extends AppUtils {
    public final e_2 message;
    public final SendbirdException e;

    public NonAutoResendableFailed(e_2 message, SendbirdException e) {
        this.message = message;
        this.e = e;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("NonAutoResendableFailed(message=");
        e_2 message = this.message;
        // message may be null and then prints as "null"; e must not be null.
        StringBuilder sb2 = sb.append(message != null ? message.C() : null).append(", channelDeleted=");
        Set channelDeletedCodes = com.sendbird.android.internal.utils.b_2.a;
        SendbirdException e = this.e;
        // channelDeleted is true when e.a() is one of the codes in
        // com.sendbird.android.internal.utils.b_2.a.
        return sb2.append(channelDeletedCodes.contains(Integer.valueOf(e.a()))).append(", e=").append(e).append(')').toString();
    }
}
