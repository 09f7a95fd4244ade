package com.mimeza.fromm.fan;

/** The build's constants (an Android build generates this class; the Maven build has none). */
public final class BuildConfig {
    /** The build type this program is: the release build. */
    public static final String BUILD_TYPE = "release";

    private BuildConfig() {}
}
