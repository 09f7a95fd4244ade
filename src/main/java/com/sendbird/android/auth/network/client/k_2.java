/*
 * Declares one method, d, that receives an n_2 result.
 */
package com.sendbird.android.auth.network.client;

import com.sendbird.android.auth.internal.utils.n_2;

public interface k_2 {
    void d(n_2 result);
}
