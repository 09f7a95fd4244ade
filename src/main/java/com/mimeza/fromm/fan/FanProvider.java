package com.mimeza.fromm.fan;

public final class FanProvider implements hc.c_2 {

    @Override
    public Object get() {
        // Each call builds a new instance; no caching happens here
        return new dc.g_2();
    }
}
