/*
 * Bundles a theme's metadata with its per-screen settings for the splash, profile, chat and home
 * screens.
 */
package app.theme

data class AppliedArtiTheme(
    val metadata: ArtiThemeMeta,
    // 테마 화면별 정보

    val splashTheme: SplashTheme,
    val profileTheme: ProfileTheme,
    val chatTheme: ChatTheme,
    val homeTheme: HomeTheme
)
