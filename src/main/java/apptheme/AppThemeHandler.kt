package apptheme

import android.content.ComponentName
import app.theme.ArtiThemeDownloadImages
import app.theme.ArtiThemeInfo

/** Applies an artist theme to the app: its launcher icon and its downloaded images. */
interface AppThemeHandler {
    fun applyAppIcon(prevIconId: String, iconId: String)

    suspend fun downloadArtiThemeImages(artiThemeInfo: ArtiThemeInfo): ArtiThemeDownloadImages

    fun getIconComponents(): ArrayList<ComponentName>

    fun getCurrentIconIndex(): Int
}
