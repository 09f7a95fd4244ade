/*
 * Holds the splash screen's background color and splash file name, and both may be null.
 */
package app.theme

data class SplashTheme(
    val splashBackgroundColor: String?,
    val splashFileName: String?
)
