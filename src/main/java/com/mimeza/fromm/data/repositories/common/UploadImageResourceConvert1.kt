/*
 * Wraps a bound receiver as a two-argument function that turns a response body and header map into
 * an upload error through the companion's convert.
 */
package com.mimeza.fromm.data.repositories.common

import com.mimeza.fromm.data.datasource.network.body.UploadResourceError
import kotlin.jvm.internal.FunctionReferenceImpl

internal
class UploadImageResourceConvert1(arity: Int,
                                  receiver: Any,
                                  owner: java.lang.Class<*>,
                                  name: String,
                                  signature: String,
                                  flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<String, Map<*, *>, Any?> {
    override fun invoke(body: String, headers: Map<*, *>): Any? {
        // A receiver other than the UploadResourceError companion raises ClassCastException here;
        // the header cast checks no key or value types.
        return (receiver as UploadResourceError.Companion).convert(body, @Suppress("UNCHECKED_CAST") (headers as Map<String, Any>))
    }
}
