/*
 * Typed sign-up failures, where only an existing user gets its own case.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class SignUpError {
    data object UserAlreadyExist : SignUpError()
    data class UnExpectedError(val message: String) : SignUpError()

    companion object {
        /**
         * Any other code keeps its text, and a null code gives "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<*, *>?): SignUpError = when (type) {
            "USER_ALREADY_EXIST" -> UserAlreadyExist
            else -> UnExpectedError(type ?: "Unknown Error")
        }
    }
}
