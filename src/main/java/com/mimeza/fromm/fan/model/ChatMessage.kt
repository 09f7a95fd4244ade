/*
 * Groups enums for chat messages: the sender's user type, the divider kind, audio playback state,
 * text sending state and info type.
 */
package com.mimeza.fromm.fan.model

class ChatMessage {
    enum class UserType {
        FAN, STAR, STAR_WELCOME, BOT
    }

    enum class DividerType {
        DATE,
        LAST_READ,
        LOAD_PREVIOUS_MESSAGES
    }

    /**
     * Holds only the nested PlayingState enum and declares no fields.
     */
    class ReceivedAudio {
        enum class PlayingState {
            PLAYING,
            DONE,
            PAUSE
        }
    }

    enum class SendTextState {
        SENDING,
        ERROR,
        COMPLETE
    }

    enum class InfoType {
        DELETED, UNDEFINED
    }
}
