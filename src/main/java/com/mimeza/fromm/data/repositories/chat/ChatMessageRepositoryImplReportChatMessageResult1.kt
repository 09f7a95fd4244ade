/*
 * Forwards each Function2 call to convert on the held ReportChatMessageError companion, returning
 * its result untyped.
 */
package com.mimeza.fromm.data.repositories.chat

import com.mimeza.fromm.data.datasource.network.body.ReportChatMessageError

// Bound function reference to ReportChatMessageError.Companion.convert.
class ChatMessageRepositoryImplReportChatMessageResult1(private val receiver: ReportChatMessageError.Companion) :
    Function2<String, Map<*, *>?, Any?> {
  override fun invoke(p1: String, p2: Map<*, *>?): Any? {
    // Erasure means only Map itself is checked; a null p2 passes through unchanged to convert.
    @Suppress("UNCHECKED_CAST")
    return receiver.convert(p1, p2 as Map<String, Any>?);
  }
}
