/*
 * Returns SignUpError.convert's result for a code and details; a null details argument is rejected
 * at compile time.
 */
package com.mimeza.fromm.data.repositories.fan

import com.mimeza.fromm.data.datasource.network.body.SignUpError

internal class SignUpErrorConverter {
    operator fun invoke(code: String, details: Map<*, *>) = SignUpError.convert(code, @Suppress("UNCHECKED_CAST") (details as Map<String, Any>))
}
