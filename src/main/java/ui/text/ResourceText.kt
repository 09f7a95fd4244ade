package ui.text

import android.content.Context

import androidx.annotation.StringRes

/**
 * String resource with optional formatting arguments.
 *
 * @property id The string resource ID
 * @property args List of arguments for string formatting (defaults to empty list)
 * @constructor Creates a new ResourceText with the given string resource ID and optional arguments
 */
data class ResourceText(
    @StringRes val id: Int,
    val args: List<Any>
) : UiText {
    /**
     * Use this for resources that take no format arguments.
     */
    constructor(@StringRes id: Int): this(id, listOf())

    override fun resolve(context: Context?): String {
        // A null context resolves to an empty string; args are spread as positional format
        // arguments.
        return context?.getString(id, *args.toTypedArray()) ?: ""
    }

    override fun toString(): String {
        return "Res(id=$id, args=$args)"
    }
}
