/*
 * Pairs a theme's metadata with strings for its dark and light title images, splash image and icon
 * image.
 */
package app.theme

data class ArtiThemeInfo(
    val metaData : ArtiThemeMeta,
    val titleDarkImage : String,
    val titleLightImage : String,
    val splashImage : String,
    val iconImage : String
)
