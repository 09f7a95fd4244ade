/*
 * Carries the looked-up chat theme, null when none applies.
 */
package com.mimeza.fromm.domain.chat.usecases

import app.theme.ChatTheme

data class GetChatThemeResult(
    val chatTheme: ChatTheme?
) {
    override fun toString(): String = "Result(chatTheme=$chatTheme)"
}
