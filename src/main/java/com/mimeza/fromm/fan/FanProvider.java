/*
 * Provider that creates a new RetainedLifecycleImpl on every get; FanComponentImpl wraps it in
 * DoubleCheck so that only one instance is kept.
 */
package com.mimeza.fromm.fan;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class FanProvider implements dagger.internal.Provider<Object> {

    @Override
    public Object get() {
        return new RetainedLifecycleImpl();
    }
}
