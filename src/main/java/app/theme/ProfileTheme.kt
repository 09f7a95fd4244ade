/*
 * Holds the profile screen's background and text colors as nullable strings.
 */
package app.theme

data class ProfileTheme(
    val profileBackgroundColor: String?,
    val profileTextColor: String?
)
