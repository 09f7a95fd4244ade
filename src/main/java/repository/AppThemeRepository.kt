package repository

import app.theme.AppliedArtiTheme
import app.theme.ArtiThemeDownloadImages
import app.theme.ArtiThemeInfo
import app.theme.ArtiThemeMeta
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.core.model.apptheme.ScreenMode

interface AppThemeRepository {
    suspend fun getAppliedArtiTheme(): AppliedArtiTheme

    suspend fun getAppliedArtiThemeIconId(): String

    suspend fun getArtiThemes(): List<ArtiThemeMeta>

    /** The themes on offer with their image addresses, as the theme list shows and downloads them. */
    suspend fun getArtiThemeInfos(): List<ArtiThemeInfo>

    /** The id of the applied artist theme; "" when none is applied. */
    suspend fun getAppliedArtiThemeId(): String

    /** Marks the saved theme [artiThemeId] as the applied one. */
    suspend fun setAppliedArtiThemeId(artiThemeId: String)

    /** Whether the theme's images were downloaded and its row saved. */
    suspend fun isArtiThemeSaved(artiThemeId: String): Boolean

    suspend fun getFontSize(): FontSize

    suspend fun getScreenMode(): ScreenMode

    suspend fun removeAppliedArtiTheme()

    suspend fun saveArtiTheme(artiThemeId: String, downloadImages: ArtiThemeDownloadImages)
}
