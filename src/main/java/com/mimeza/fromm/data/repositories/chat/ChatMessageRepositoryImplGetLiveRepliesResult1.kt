/*
 * Forwards each Function2 call to convert on the held MessagesError companion, returning its
 * result untyped.
 */
package com.mimeza.fromm.data.repositories.chat

import com.mimeza.fromm.data.datasource.network.body.MessagesError

// Bound function reference to MessagesError.Companion.convert.
class ChatMessageRepositoryImplGetLiveRepliesResult1(private val receiver: MessagesError.Companion) :
    Function2<String, Map<*, *>?, Any?> {
  override fun invoke(p1: String, p2: Map<*, *>?): Any? {
    // The cast targets a non-null Map, so a null p2 throws here before convert runs.
    @Suppress("UNCHECKED_CAST")
    return receiver.convert(p1, p2 as Map<String, Any>);
  }
}
