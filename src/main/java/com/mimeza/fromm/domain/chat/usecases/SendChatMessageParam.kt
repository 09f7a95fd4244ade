/*
 * Bundles a message being sent with a language code, and prints both in toString.
 */
package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.core.model.chat.SendingChatMessage

data class SendChatMessageParam(
    val sendingChatMessage: SendingChatMessage,
    val languageCode: String
) {
    override fun toString(): String =
        "Param(sendingChatMessage=$sendingChatMessage, languageCode=$languageCode)"
}
