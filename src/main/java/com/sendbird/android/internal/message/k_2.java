/*
 * Forwards a result to the stored callback: an m_2 result calls a(null), an l_2 result calls a
 * with that error's field a, and any other result calls nothing.
 */
package com.sendbird.android.internal.message;

import com.sendbird.android.auth.internal.utils.l_2;
import com.sendbird.android.auth.internal.utils.m_2;
import com.sendbird.android.auth.internal.utils.n_2;

public final class k_2 implements com.sendbird.android.auth.network.client.k_2 {
    public final com.sendbird.android.channel.f_2 a;

    public k_2(com.sendbird.android.channel.f_2 callback) {
        this.a = callback;
    }

    @Override
    public final void d(n_2 result) {
        if (result instanceof m_2) {
            this.a.a(null);
        } else if (result instanceof l_2) {
            com.sendbird.android.channel.f_2 callback = this.a;
            l_2 apiError = (l_2) result;
            callback.a(apiError.a);
        }
    }
}
