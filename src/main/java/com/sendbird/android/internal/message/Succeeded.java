package com.sendbird.android.internal.message;

import com.sendbird.android.message.e_2;
import util.AppUtils;

public final class Succeeded extends AppUtils {
    public final e_2 message;

    public Succeeded(e_2 message) {
        this.message = message;
    }

    public final String toString() {
        // message must not be null, because toString calls message.C().
        return "Succeeded(message=" + this.message.C() + ')';
    }
}
