/*
 * Holds one optional value for dark mode and one for light mode, and either may be null.
 */
package app.theme

data class ColorMode(
    val dark: String?,
    val light: String?
)
