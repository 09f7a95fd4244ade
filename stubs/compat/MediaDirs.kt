// Stand-in for the image picker library's media-directory helper (the picker is not served here).
package compat

import android.content.Context
import java.io.File

object MediaDirs {
    @JvmStatic
    fun getExternalMediaDirs(context: Context): Array<File> = context.externalMediaDirs
}
