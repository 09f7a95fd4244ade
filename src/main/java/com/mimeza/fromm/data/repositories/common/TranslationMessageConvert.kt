/*
 * Wraps a bound receiver as a two-argument function that turns a response body and header map into
 * a translation error through the companion's convert.
 */
package com.mimeza.fromm.data.repositories.common

import com.mimeza.fromm.data.datasource.network.body.TranslationError
import kotlin.jvm.internal.FunctionReferenceImpl

internal
class TranslationMessageConvert(arity: Int,
                                receiver: Any,
                                owner: java.lang.Class<*>,
                                name: String,
                                signature: String,
                                flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<String, Map<*, *>, Any?> {

    override fun invoke(body: String, headers: Map<*, *>): Any? {
        // The receiver must be the TranslationError companion or a ClassCastException follows; the
        // header map is cast without checking its key or value types.
        return (receiver as TranslationError.Companion).convert(body, @Suppress("UNCHECKED_CAST") (headers as Map<String, Any>))
    }
}
