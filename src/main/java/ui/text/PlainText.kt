package ui.text

import android.content.Context

/**
 * Simple text string.
 *
 * @property text The text string to display
 * @constructor Creates a new Text with the given string
 */
data class PlainText(val text: String) : UiText {
    override fun resolve(context: Context?): String {
        // The context is ignored, so the text is the same whether or not it is null.
        return text
    }

    override fun toString(): String {
        return "Text(text=$text)"
    }
}
