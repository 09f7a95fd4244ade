package repository

import app.theme.AppliedArtiTheme
import app.theme.ArtiThemeDownloadImages
import app.theme.ArtiThemeMeta
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.core.model.apptheme.ScreenMode

interface AppThemeRepository {
    suspend fun getAppliedArtiTheme(): AppliedArtiTheme

    suspend fun getAppliedArtiThemeIconId(): String

    suspend fun getArtiThemes(): List<ArtiThemeMeta>

    suspend fun getFontSize(): FontSize

    suspend fun getScreenMode(): ScreenMode

    suspend fun removeAppliedArtiTheme()

    suspend fun saveArtiTheme(artiThemeId: String, downloadImages: ArtiThemeDownloadImages)
}
