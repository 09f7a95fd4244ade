/*
 * Wraps one LiveMessageDataModel under the JSON key message, for sending a live message.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.LiveMessageDataModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendLiveMessageBody(
    val message: LiveMessageDataModel,
)
