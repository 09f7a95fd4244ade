/*
 * Holds a single ScreenFactory, fixed when the holder is constructed.
 */
package com.mimeza.fromm.fan;

public final class ComponentHolder {
    public final ScreenFactory component;

    public ComponentHolder(ScreenFactory component) {
        this.component = component;
    }
}
