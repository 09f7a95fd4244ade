/*
 * Holds a video URL and its thumbnail URL; two instances are equal only when both strings match.
 */
package app.media

class VideoUrl(
    val url: String,
    val thumbnailUrl: String,
): ImageUploadOutcome() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoUrl) return false

        if (url != other.url) return false
        if (thumbnailUrl != other.thumbnailUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // Example: URL hash 2 and thumbnail hash 5 give 31*2+5 = 67.
        result = 31 * result + thumbnailUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "Video(url=$url, thumbnailUrl=$thumbnailUrl)"
    }
}
