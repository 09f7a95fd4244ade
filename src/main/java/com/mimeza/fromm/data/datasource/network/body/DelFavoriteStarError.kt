package com.mimeza.fromm.data.datasource.network.body

sealed class DelFavoriteStarError {
    data object NotAFavorite : DelFavoriteStarError()
    data object StarNotFound : DelFavoriteStarError()
    data class UnExceptedError(val message: String) : DelFavoriteStarError()

    companion object {
        /**
         * Listed codes map to their cases; any other code keeps its text as the message, and a null
         * code becomes "Unknown Error".
         */
        fun convert(type: String?, errorData: Map<String, Any?>?): DelFavoriteStarError = when (type) {
            "NOT_A_FAVORITE" -> NotAFavorite
            "STAR_NOT_FOUND" -> StarNotFound
            else -> UnExceptedError(type ?: "Unknown Error")
        }
    }
}
