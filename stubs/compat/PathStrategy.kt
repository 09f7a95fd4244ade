// Stand-in for the image picker library's path strategy (the picker is not served here): maps a
// content URI "/<root name>/<path>" onto a file under the named root, as FileProvider does.
package compat

import android.net.Uri
import java.io.File
import java.io.IOException

class PathStrategy(val authority: String) {
    val roots = HashMap<String, File>()

    fun getFileForUri(uri: Uri): File {
        var path = uri.encodedPath!!
        val splitIndex = path.indexOf('/', 1)
        val tag = Uri.decode(path.substring(1, splitIndex))
        path = Uri.decode(path.substring(splitIndex + 1))
        val root = roots[tag] ?: throw IllegalArgumentException("Unable to find configured root for $uri")
        val file = try {
            File(root, path).canonicalFile
        } catch (e: IOException) {
            throw IllegalArgumentException("Failed to resolve canonical path for ${File(root, path)}")
        }
        if (!file.path.startsWith(root.path)) throw SecurityException("Resolved path jumped beyond configured root")
        return file
    }
}
