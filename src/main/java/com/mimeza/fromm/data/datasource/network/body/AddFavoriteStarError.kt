/*
 * Maps a server error type string to a typed AddFavoriteStarError. The two known codes become
 * singleton objects. Any other code, or null, becomes UnExceptedError carrying the code itself or
 * the text "Unknown Error".
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class AddFavoriteStarError {
    data object StarNotFound : AddFavoriteStarError()
    data object AlreadyFavorite: AddFavoriteStarError()

    data class UnExceptedError(
        val message: String
    ): AddFavoriteStarError()


    companion object {
        fun convert(type: String?, errorData: Map<String, Any?>?): AddFavoriteStarError {
            return when (type) {
                "STAR_NOT_FOUND" -> StarNotFound
                "ALREADY_FAVORITE" -> AlreadyFavorite
                else -> UnExceptedError(message = type ?: "Unknown Error")
            }
        }
    }

}
