/*
 * Image feed item that adds an optional media type to the shared id, URL and thumbnail fields.
 */
package app.feed

data class FeedImage(
    override val id: Long,
    override val url: String,
    override val thumbnailUrl: String?,
    val mediaType: String?
): FeedItem() {
    override fun toString() = "Image(id=$id, url=$url, thumbnailUrl=$thumbnailUrl, mediaType=$mediaType)"
}
