/*
 * Turns any server error type into UnExpectedError, using "Unknown Error" when the type is null;
 * no type gets a case of its own.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class StarsError {

    companion object {
        fun convert(type: String?, errorData: Map<String, Any>?): StarsError {
            return when(type) {
                else -> UnExpectedError(type ?: "Unknown Error")
            }
        }
    }

    data class UnExpectedError(val message: String) : StarsError()
}
