/*
 * Maps a server error type and its extra data to a FeedPostFanError. Unmatched or null types fall
 * through to UnExceptedError.
 */
package com.mimeza.fromm.data.datasource.network.body.channel

sealed interface FeedPostFanError {
    data object InvalidFeedBoardId : FeedPostFanError

    data object TooManyCreatePost : FeedPostFanError

    data class ForbiddenContent(val words: List<String>) : FeedPostFanError

    data class UnExceptedError(val message: String) : FeedPostFanError

    companion object {
        /**
         * For FORBIDDEN_WORD the words come from errorData["forbiddenWords"]. A null map, a
         * missing key or a value that is not a list yields an empty list.
         */
        fun convert(type: String?, errorData: Map<String, Any>?): FeedPostFanError =
            when (type) {
                "INVALID_FEED_BOARD_ID" -> InvalidFeedBoardId
                "TOO_MANY_CREATE_POST" -> TooManyCreatePost
                "FORBIDDEN_WORD" ->
                    ForbiddenContent(
                        errorData?.get("forbiddenWords") as? List<String> ?: emptyList(),
                    )

                else -> UnExceptedError(type ?: "Unknown Error")
            }
    }
}
