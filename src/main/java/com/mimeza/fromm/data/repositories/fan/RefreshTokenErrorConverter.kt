/*
 * Forwards a code and details map to RefreshTokenError.convert; the cast checks only that details
 * is a Map.
 */
package com.mimeza.fromm.data.repositories.fan

import com.mimeza.fromm.data.datasource.network.body.RefreshTokenError

internal class RefreshTokenErrorConverter {
    operator fun invoke(code: String, details: Map<*, *>) = RefreshTokenError.convert(code, @Suppress("UNCHECKED_CAST") (details as Map<String, Any>))
}
