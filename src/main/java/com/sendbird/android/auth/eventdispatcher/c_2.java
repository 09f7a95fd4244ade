/*
 * Declares one method taking an ib.b_2 event and a no-argument callback.
 */
package com.sendbird.android.auth.eventdispatcher;

import kotlin.jvm.functions.Function0;

public interface c_2 {
    void a(ib.b_2 event, Function0 callback);
}
