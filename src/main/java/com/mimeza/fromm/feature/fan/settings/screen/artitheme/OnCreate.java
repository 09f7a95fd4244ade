/*
 * Theme event with no fields; every OnCreate equals every other and shares one fixed hash code.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

public final class OnCreate extends ThemeEvent {

    @Override
    public final boolean equals(Object o) {
        return this == o
            || o instanceof OnCreate;
    }

    @Override
    public final int hashCode() {
        // The constant hash stays consistent with equals, which compares only the type.
        return 1446907100;
    }

    @Override
    public final String toString() {
        return "OnCreate(currentVersion=1.40.1)";
    }
}
