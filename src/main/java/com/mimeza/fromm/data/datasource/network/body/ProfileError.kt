package com.mimeza.fromm.data.datasource.network.body

sealed class ProfileError {
    data object UserNotFound : ProfileError()
    data class ForbiddenContent(val target: String, val words: List<String>) : ProfileError()
    data class UnExceptedError(val message: String) : ProfileError()

    companion object {
        /**
         * Listed codes map to their cases; any other code keeps its text as the message, and a null
         * code becomes "Unknown Error".
         */
        @Suppress("UNCHECKED_CAST")
        fun convert(type: String?, errorData: Map<String, Any?>?): ProfileError = when (type) {
            "USER_NOT_FOUND" -> UserNotFound
            "FORBIDDEN_CONTENT" -> ForbiddenContent(
                errorData?.get("target") as? String ?: "",
                errorData?.get("words") as? List<String> ?: emptyList(),
            )
            else -> UnExceptedError(type ?: "Unknown Error")
        }
    }
}
