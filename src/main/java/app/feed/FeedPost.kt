/*
 * Post value holding its content, optional media items and a membership-only flag.
 */
package app.feed

data class FeedPost(
    val postId: Long,
    val content: String,
    val mediaType: String?,
    val media: List<FeedItem>?,
    val isMembershipOnly: Boolean
)
