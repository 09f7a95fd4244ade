/*
 * Maps any error type to UnExpectedError carrying that type string, or "Unknown Error" when the
 * type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class ArtiThemesError {
    data class UnExpectedError(
        val message: String,
    ) : ArtiThemesError()

    companion object {
        fun convert(
            type: String?,
            errorData: Map<String, Any>?,
        ): ArtiThemesError {
            return UnExpectedError(type ?: "Unknown Error")
        }
    }
}
