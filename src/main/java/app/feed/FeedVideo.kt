/*
 * Video feed item that adds a running time and an optional media type to the shared fields. Its
 * hand-written hashCode still covers every constructor field, so it stays consistent with the
 * generated equals.
 */
package app.feed

data class FeedVideo(
    override val url: String,
    override val thumbnailUrl: String?,
    override val id: Long,
    val runningTime: Long,
    val mediaType: String?
): FeedItem() {
    // hashes the fields in display order rather than constructor order
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (mediaType?.hashCode() ?: 0)
        result = 31 * result + runningTime.hashCode()
        return result
    }

    override fun toString() =
        "Video(id=$id, url=$url, thumbnailUrl=$thumbnailUrl, mediaType=$mediaType, runningTime=$runningTime)"
}
