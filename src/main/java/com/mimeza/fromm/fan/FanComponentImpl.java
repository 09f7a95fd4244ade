package com.mimeza.fromm.fan;

public final class FanComponentImpl implements ec.a_2,
        ec.e_2,
        gc.a_2 {
    /**
     * Always refers to this same object, so it never differs from this
     */
    public final FanComponentImpl fanComponentImpl = this;

    public final hc.c_2 viewModelProvider;

    public final FanComponent dependencies;

    public FanComponentImpl(FanComponent dependenciesParam) {

        this.dependencies = dependenciesParam;
        // Single shared instance, created on first use
        viewModelProvider = hc.a_2.a(new FanProvider());

    }
}
