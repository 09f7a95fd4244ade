package com.mimeza.fromm.fan;

import com.mimeza.fromm.fan.push.service.PushServiceEntryPoint;
import com.mimeza.fromm.fan.push.service.PushServiceInjector;

public final class PushComponent implements PushServiceInjector,
        PushServiceEntryPoint,
        gc.a_2 {
    public final FanComponent dependencies;

    /**
     * Keeps only the given dependencies; no other state is held
     */
    public PushComponent(FanComponent dependencies) {
        this.dependencies = dependencies;
    }
}
