/*
 * Holds the single message of a chat reply; Moshi generates its JSON adapter.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.MessageDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class ReplyChatMessageBody(
        val message: MessageDataModel,
)
