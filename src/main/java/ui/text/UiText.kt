package ui.text

import android.content.Context

/**
 * Text shown in the UI, given as a plain string or a string resource and resolved against a context.
 */
interface UiText {
    fun resolve(context: Context?): String
}

/** No text: resolves to an empty string. */
object EmptyUiText : UiText {
    override fun resolve(context: Context?): String = ""
}
