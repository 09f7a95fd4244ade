/*
 * Hands an error code and its details map, cast without a check to String keys, to
 * AuthExistError.convert.
 */
package com.mimeza.fromm.data.repositories.fan

import com.mimeza.fromm.data.datasource.network.body.AuthExistError

internal class ExistUsernameErrorConverter {
    operator fun invoke(code: String, details: Map<*, *>) = AuthExistError.convert(code, @Suppress("UNCHECKED_CAST") (details as Map<String, Any>))
}
