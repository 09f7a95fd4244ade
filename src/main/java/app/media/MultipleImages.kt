/*
 * Holds a list of image file paths as a value.
 */
package app.media

import app.compose.util.ComposeHelpers

class MultipleImages(
    val filePaths: List<String>,
): ComposeHelpers() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultipleImages) return false

        // List equality compares elements in order, so reordered paths are unequal; two empty
        // lists are equal.
        if (filePaths != other.filePaths) return false

        return true
    }

    override fun hashCode(): Int {
        return filePaths.hashCode()
    }

    override fun toString(): String {
        return "MultipleImages(filePaths=$filePaths)"
    }
}
