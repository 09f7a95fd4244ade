package com.sendbird.android.aiagent.conversation

/** Represents the current state of a conversation. **/
enum class ConversationStatus(val value: String) {
    /** Indicates that the conversation is open. **/

    OPEN("open"),

    /** Indicates that the conversation is closed. **/
    CLOSED("closed"),

    ;

    companion object {
        /**
         * @suppress
         */
        @JvmStatic
        internal fun from(status: String): ConversationStatus {
            // Exact wire values match first; otherwise the constant name is matched
            // case-insensitively, and first throws NoSuchElementException when nothing matches.
            return when (status) {
                OPEN.value -> OPEN
                CLOSED.value -> CLOSED
                else -> values().first { it.name.equals(status, ignoreCase = true) }
            }
        }
    }
}
