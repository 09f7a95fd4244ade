/*
 * Holds four image URLs for a theme: the icon, the splash image, and title images for dark and
 * light modes.
 */
package app.theme

data class ArtiThemeDownloadImages(
    val iconImageUrl : String,
    val splashImageUrl : String,
    val titleDarkImageUrl : String,
    val titleLightImageUrl : String
)
