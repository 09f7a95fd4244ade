/*
 * Passes the code and details to VerifyVerificationCodeError.convert, so invoke's inferred return
 * type is whatever that convert declares.
 */
package com.mimeza.fromm.data.repositories.fan

import com.mimeza.fromm.data.datasource.network.body.VerifyVerificationCodeError

internal class VerifyVerificationCodeErrorConverter {
    operator fun invoke(code: String, details: Map<*, *>) = VerifyVerificationCodeError.convert(code, @Suppress("UNCHECKED_CAST") (details as Map<String, Any>))
}
