package com.sendbird.android.auth.stat;

import app.dispatch2.DispatchHolder;

/**
 * A named stat source that attaches itself to a dispatcher on register.
 */
public interface StatCollectable {
    String getName();

    void register(DispatchHolder dispatcher);
}
