/*
 * Wraps the single SendMessageResult parsed from the XML response.
 */
package com.mimeza.fromm.data.datasource.network.model

data class SqsMessageResponse(
    val result: SendMessageResult,
)
