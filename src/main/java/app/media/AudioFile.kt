/*
 * Holds an audio file path as a value: two AudioFile objects are equal, and hash alike, exactly
 * when their paths match.
 */
package app.media

import app.compose.util.ComposeHelpers

class AudioFile(
    val filePath: String,
): ComposeHelpers() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioFile) return false

        if (filePath != other.filePath) return false

        return true
    }

    override fun hashCode(): Int {
        return filePath.hashCode()
    }

    override fun toString(): String {
        // The prefix printed is Audio, not AudioFile.
        return "Audio(filePath=$filePath)"
    }
}
