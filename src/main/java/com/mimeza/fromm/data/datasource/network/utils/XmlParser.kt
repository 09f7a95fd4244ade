/*
 * Reads an SQS XML response body into SqsMessageResponse with one shared TikXml instance and
 * returns the message id found inside it.
 */
package com.mimeza.fromm.data.datasource.network.utils

import com.mimeza.fromm.data.datasource.network.model.SqsMessageResponse
import com.tickaroo.tikxml.TikXml
import com.tickaroo.tikxml.TypeAdapterNotFoundException
import okhttp3.ResponseBody

object XmlParser {

    /**
     * Elements that have no matching field are skipped instead of failing the read.
     */
    private val tikXml = TikXml.Builder()
        .exceptionOnUnreadXml(false)
        .build()

    /** SQS XML 응답에서 MessageId 를 추출한다. */
    @Throws(TypeAdapterNotFoundException::class)
    fun parseMessageId(
        responseBody: ResponseBody,
    ): String? {
        val message: SqsMessageResponse = this.tikXml.read(responseBody.source(), SqsMessageResponse::class.java)
        return message.result.messageId
    }
}
