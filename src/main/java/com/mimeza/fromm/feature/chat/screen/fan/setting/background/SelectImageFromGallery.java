/*
 * Stateless intent used through its shared INSTANCE. Equals matches any object of this type, and
 * hashCode returns a fixed constant, so every instance compares and hashes alike.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public final class SelectImageFromGallery implements MviIntent {
    public static final SelectImageFromGallery INSTANCE = new SelectImageFromGallery();

    @Override
    public String toString() {
        return "SelectImageFromGallery";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof SelectImageFromGallery;
    }

    @Override
    public int hashCode() {
        return 1387643723;
    }
}
