package com.sendbird.android.channel

/**
 * Each constant carries a lowercase string value apart from its enum name.
 */
public enum class DeskChannelFilter(public val value: String) {
    /**
     * Include Desk channels in the result.
     */
    INCLUDE("include"),

    /**
     * Exclude Desk channels from the result.
     */
    EXCLUDE("exclude");

    public companion object
}
