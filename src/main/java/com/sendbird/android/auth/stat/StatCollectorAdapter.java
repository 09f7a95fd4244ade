/*
 * A StatCollectable named after its own class that installs itself as the dispatcher's state.
 */
package com.sendbird.android.auth.stat;

import app.dispatch2.DispatchHolder;

public final class StatCollectorAdapter implements StatCollectable {
    public final IdleStatData manager;

    public StatCollectorAdapter(IdleStatData manager) {
        this.manager = manager;
    }

    @Override
    public final String getName() {
        // Returns the plain class name, so renaming the class changes this value.
        return StatCollectorAdapter.class.getSimpleName();
    }

    @Override
    public final void register(DispatchHolder dispatcher) {
        StatCollectable.super.register(dispatcher);
    }
}
