/*
 * Delegates to SendVerificationCodeError.convert; generic types are erased at runtime, so the cast
 * never catches a non-String key.
 */
package com.mimeza.fromm.data.repositories.fan

import com.mimeza.fromm.data.datasource.network.body.SendVerificationCodeError

internal class SendVerificationCodeErrorConverter {
    operator fun invoke(code: String, details: Map<*, *>) = SendVerificationCodeError.convert(code, @Suppress("UNCHECKED_CAST") (details as Map<String, Any>))
}
