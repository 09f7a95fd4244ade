/*
 * Exposes UploadResourceError's companion convert as a two-argument function of a body string and
 * header map, for callers that need a function object.
 */
package com.mimeza.fromm.data.repositories.common

import com.mimeza.fromm.data.datasource.network.body.UploadResourceError
import kotlin.jvm.internal.FunctionReferenceImpl

internal
class UploadImageResourceConvert2(arity: Int,
                                  receiver: Any,
                                  owner: java.lang.Class<*>,
                                  name: String,
                                  signature: String,
                                  flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<String, Map<*, *>, Any?> {
    override fun invoke(body: String, headers: Map<*, *>): Any? {
        // Same delegation as the other upload converter: the receiver is cast to the companion and
        // the headers are passed on unchecked.
        return (receiver as UploadResourceError.Companion).convert(body, @Suppress("UNCHECKED_CAST") (headers as Map<String, Any>))
    }
}
