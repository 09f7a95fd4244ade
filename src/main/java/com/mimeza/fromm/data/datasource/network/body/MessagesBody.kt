package com.mimeza.fromm.data.datasource.network.body

import com.mimeza.fromm.data.datasource.network.model.MessageDataModel
import com.squareup.moshi.JsonClass

/**
 * 메시지 패치
 *
 */
@JsonClass(generateAdapter = true)
data class MessagesBody(
        /**
         * 메시지 목록
         */
        val messages: List<MessageDataModel>,
)
