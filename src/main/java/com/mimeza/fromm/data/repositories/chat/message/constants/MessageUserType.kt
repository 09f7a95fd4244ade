package com.mimeza.fromm.data.repositories.chat.message.constants

/**
 * Who sent a message, by the server's userType string ("fan", "star", "bot"); anything else is
 * UNKNOWN.
 */
enum class MessageUserType(val value: String) {
    FAN("fan"), STAR("star"), BOT("bot"), UNKNOWN("");

    companion object {
        fun toMessageUserType(value: String?): MessageUserType = entries.find { it.value == value } ?: UNKNOWN
    }
}
