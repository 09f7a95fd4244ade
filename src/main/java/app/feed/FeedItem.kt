package app.feed

/**
 * One medium (image or video) attached to a feed post.
 */
sealed class FeedItem {
    abstract val id: Long
    abstract val url: String
    abstract val thumbnailUrl: String?
}
