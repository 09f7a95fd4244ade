package com.sendbird.android.channel

/**
 * Each constant carries a lowercase string value apart from its enum name.
 */
public enum class AIAgentChannelFilter(public val value: String) {
    /**
     * Include AI Agent channels in the result.
     */
    INCLUDE("include"),

    /**
     * Exclude AI Agent channels from the result.
     */
    EXCLUDE("exclude");

    /**
     * The empty companion object lets extensions be declared on the type.
     */
    public companion object
}
