/*
 * Holds the translated messages as an untyped list; toString labels it Result.
 */
package com.mimeza.fromm.domain.chat.usecases

data class TranslatedMessagesResult(val translatedMessages: List<Any>) {
    override fun toString(): String = "Result(translatedMessages=$translatedMessages)"
}
