/*
 * Turns an error type and its data map into a BanUserError: "NOT_A_FAN" gives the NotAFan
 * singleton, "INAPPROPRIATE_STATE" reads the "state" entry, and any other type, null included,
 * becomes UnExceptedError with the type or "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class BanUserError {
    data object NotAFan : BanUserError()
    data class InAppropriateState(
        val state: String,
    ) : BanUserError()

    data class UnExceptedError(val message: String) : BanUserError()

    companion object {
        fun convert(
            type: String?,
            errorData: Map<String, Any>?,
        ): BanUserError {
            return if (type == "NOT_A_FAN") {
                NotAFan
            } else if (type == "INAPPROPRIATE_STATE") {
                // The cast throws when errorData is null, lacks "state" or holds a non-String
                // value there.
                val state = errorData?.get("state") as String
                InAppropriateState(
                    state = state,
                )
            } else {
                UnExceptedError(type ?: "Unknown Error")
            }
        }
    }
}
