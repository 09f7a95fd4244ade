/*
 * Builds a ResetPasswordError result by passing the code and details straight to its convert and
 * returning that value unchanged.
 */
package com.mimeza.fromm.data.repositories.fan

import com.mimeza.fromm.data.datasource.network.body.ResetPasswordError

internal class ResetPasswordErrorConverter {
    operator fun invoke(code: String, details: Map<*, *>) = ResetPasswordError.convert(code, @Suppress("UNCHECKED_CAST") (details as Map<String, Any>))
}
