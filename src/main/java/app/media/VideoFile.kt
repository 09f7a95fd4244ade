/*
 * Holds a video file path plus a thumbnail path and thumbnail size; equality and hashing cover all
 * four fields.
 */
package app.media

import app.compose.util.ComposeHelpers

class VideoFile(
    val thumbnailWidth: Int,
    val thumbnailHeight: Int,
    val filePath: String,
    val thumbnailFilePath: String,
): ComposeHelpers() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoFile) return false

        // Fields are compared in a different order than declared; the order changes only how early
        // a mismatch returns, not the result.
        if (filePath != other.filePath) return false
        if (thumbnailFilePath != other.thumbnailFilePath) return false
        if (thumbnailWidth != other.thumbnailWidth) return false
        if (thumbnailHeight != other.thumbnailHeight) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is 31³·h(filePath) + 31²·h(thumbnailFilePath) + 31·thumbnailWidth +
        // thumbnailHeight, in Int arithmetic that wraps.
        var result = filePath.hashCode()
        result = 31 * result + thumbnailFilePath.hashCode()
        result = 31 * result + thumbnailWidth
        result = 31 * result + thumbnailHeight
        return result
    }

    override fun toString(): String {
        return "Video(filePath=$filePath, thumbnailFilePath=$thumbnailFilePath, thumbnailWidth=$thumbnailWidth, thumbnailHeight=$thumbnailHeight)"
    }
}
