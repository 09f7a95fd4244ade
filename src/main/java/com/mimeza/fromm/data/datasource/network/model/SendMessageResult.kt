/*
 * Holds the message id taken from the MessageId element of the XML.
 */
package com.mimeza.fromm.data.datasource.network.model

data class SendMessageResult(
    val messageId: String,
)
