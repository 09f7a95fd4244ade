package com.mimeza.fromm.data.datasource.network.body

sealed class CountriesError {
    data class UnExpectedError(val message: String) : CountriesError()

    companion object {
        fun convert(
            type: String?,
            errorData: Map<String, Any>?,
        ): CountriesError {
            // Every input yields UnExpectedError holding type, or "Unknown Error" when type is
            // null.
            return UnExpectedError(type ?: "Unknown Error")
        }
    }
}
