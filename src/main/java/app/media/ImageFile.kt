/*
 * Holds an image file path with a width and height; two instances are equal only when all three
 * fields match.
 */
package app.media

import app.compose.util.ComposeHelpers

class ImageFile(
    val filePath: String,
    val width: Int,
    val height: Int,
): ComposeHelpers() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageFile) return false

        if (filePath != other.filePath) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filePath.hashCode()
        // Example: path hash h, width 100, height 50 gives (31h+100)*31+50 = 961h+3150, wrapping
        // on Int overflow.
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "Image(filePath=$filePath, width=$width, height=$height)"
    }
}
