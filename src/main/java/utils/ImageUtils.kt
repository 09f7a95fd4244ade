package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/** Images the app keeps in its files folder (the applied theme's downloaded images). */
object ImageUtils {
    /** The bitmap of the file [fileName] in the app's files folder; null when there is none. */
    fun loadBitmap(context: Context?, fileName: String?): Bitmap? {
        if (context == null || fileName.isNullOrEmpty()) return null
        val file = File(context.filesDir, fileName)
        return if (file.isFile) BitmapFactory.decodeFile(file.path) else null
    }
}
