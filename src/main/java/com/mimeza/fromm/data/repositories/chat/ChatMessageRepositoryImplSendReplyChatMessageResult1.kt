/*
 * Forwards each Function2 call to convert on the held ReplyChatMessageError companion, returning
 * its result untyped.
 */
package com.mimeza.fromm.data.repositories.chat

import com.mimeza.fromm.data.datasource.network.body.ReplyChatMessageError

// Bound function reference to ReplyChatMessageError.Companion.convert.
class ChatMessageRepositoryImplSendReplyChatMessageResult1(private val receiver: ReplyChatMessageError.Companion) :
    Function2<String, Map<*, *>?, Any?> {
  override fun invoke(p1: String, p2: Map<*, *>?): Any? {
    // Erasure means only Map itself is checked; a null p2 passes through unchanged to convert.
    @Suppress("UNCHECKED_CAST")
    return receiver.convert(p1, p2 as Map<String, Any>?);
  }
}
