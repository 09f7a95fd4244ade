package com.sendbird.android.auth.stat;

import app.dispatch2.DispatchHolder;

/**
 * A named stat source that attaches itself to a dispatcher on register.
 */
public interface StatCollectable {
    String getName();

    /**
     * The dispatcher's current stat state becomes this one.
     */
    default void register(DispatchHolder dispatcher) {
        dispatcher.setState(this);
    }
}
