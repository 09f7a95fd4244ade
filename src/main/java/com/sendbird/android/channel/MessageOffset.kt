/*
 * Holds only a nested enum of three update outcomes.
 */
package com.sendbird.android.channel

internal class MessageOffset {
    internal enum class UpdateResult {
        PUBLIC,
        INTERNAL,
        NONE
    }
}
