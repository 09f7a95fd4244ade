/*
 * Holds an image URL as a value; equals and hashCode use only the URL string, so equal URLs act as
 * one key in sets and maps.
 */
package app.media

class ImageUrl(
    val url: String,
): ImageUploadOutcome() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageUrl) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "Image(url=$url)"
    }
}
