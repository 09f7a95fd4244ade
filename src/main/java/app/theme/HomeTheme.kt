/*
 * Holds home-screen settings: a list of group ids, a flag for group-only recommendations, a title,
 * and nullable title image file names for dark and light modes.
 */
package app.theme

data class HomeTheme(
    val recommendGroupOnly: Boolean,
    val groupIds: List<*>,
    val titleImageDarkFileName: String?,
    val titleImageLightFileName: String?,
    val title: String
)
