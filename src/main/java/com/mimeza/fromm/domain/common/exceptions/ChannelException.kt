/*
 * Sealed set of channel errors: forbidden words found, or too many posts created.
 */
package com.mimeza.fromm.domain.common.exceptions

sealed class ChannelException : Exception() {
    data class ForbiddenContent(val words: List<String>) : ChannelException()

    data object TooManyCreatePosts : ChannelException()
}
