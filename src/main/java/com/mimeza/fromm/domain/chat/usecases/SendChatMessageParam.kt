package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.SendingChatMessage

data class SendChatMessageParam(
    val sendingChatMessage: SendingChatMessage,
    val languageCode: String
) {
    /**
     * Labelled "Param" like the other parameters; prints the whole sending message.
     */
    override fun toString(): String =
        "Param(sendingChatMessage=$sendingChatMessage, languageCode=$languageCode)"
}
