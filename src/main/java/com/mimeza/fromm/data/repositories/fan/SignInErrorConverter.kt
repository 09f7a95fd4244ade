/*
 * Invoking an instance returns SignInError.convert applied to the code and to the details map
 * retyped as String-keyed.
 */
package com.mimeza.fromm.data.repositories.fan

import com.mimeza.fromm.data.datasource.network.body.SignInError

internal class SignInErrorConverter {
    operator fun invoke(code: String, details: Map<*, *>) = SignInError.convert(code, @Suppress("UNCHECKED_CAST") (details as Map<String, Any>))
}
