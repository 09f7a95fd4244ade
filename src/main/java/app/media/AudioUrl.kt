/*
 * Holds an audio URL string as a value; equality and hash depend only on that string, so identical
 * URLs compare equal.
 */
package app.media

class AudioUrl(
    val url: String,
): ImageUploadOutcome() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioUrl) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "Audio(url=$url)"
    }
}
