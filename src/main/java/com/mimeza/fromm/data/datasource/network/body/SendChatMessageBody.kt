/*
 * Wraps one MessageDataModel under the JSON key message, for sending a chat message.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.MessageDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendChatMessageBody(
    val message: MessageDataModel,
)
