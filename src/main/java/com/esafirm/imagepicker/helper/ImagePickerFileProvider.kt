/*
 * Exposes files under a set of configured root directories through content URIs, for reading,
 * writing, querying name and size, typing and deleting. When the provider is attached, the
 * android.support.FILE_PROVIDER_PATHS XML meta-data is parsed into a PathStrategy that maps root
 * names to canonical directories. That strategy is cached per authority in a shared, synchronized
 * map. Every request method resolves its URI to a File through that strategy before acting.
 * Inserts and updates are rejected.
 */
package com.esafirm.imagepicker.helper

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.text.TextUtils
import android.webkit.MimeTypeMap

import androidx.core.content.ContextCompat
import compat.MediaDirs
import compat.PathStrategy

import com.esafirm.imagepicker.features.DefaultImagePickerComponents
import com.esafirm.imagepicker.features.ImagePickerComponentsHolder

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.HashMap

import org.xmlpull.v1.XmlPullParserException

/**
 * Serves files from the roots declared in the android.support.FILE_PROVIDER_PATHS meta-data.
 */
internal class ImagePickerFileProvider : ContentProvider() {

    /**
     * Assigned in attachInfo and read by every request method, so it must be set before any query,
     * getType, delete or openFile call.
     */
    private lateinit var pathStrategy: PathStrategy

    companion object {
        /**
         * Columns returned by query when the caller passes a null projection.
         */
        private val DEFAULT_PROJECTION = arrayOf(
            OpenableColumns.DISPLAY_NAME,
            OpenableColumns.SIZE
        )
        private val ROOT_DIRECTORY = File("/")
        /**
         * Shared by all instances and guarded by synchronizing on the map itself; each authority
         * is parsed at most once until attachInfo removes its entry.
         */
        private val PROVIDER_CACHE = HashMap<String, PathStrategy>()

        /**
         * Walks the meta-data XML; each recognized start tag adds one root, keyed by its name
         * attribute. For example, a files-path tag with name "images" and path "pics" stores the
         * canonical form of filesDir/pics under "images".
         */
        @Throws(IOException::class)
        private fun parseProviderPaths(context: Context, authority: String): PathStrategy {
            val strategy = PathStrategy(authority)
            val info = context.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA) ?: throw IllegalArgumentException("Couldn't find meta-data for provider with authority $authority")
            val metaData = info.metaData
            val parser = info.loadXmlMetaData(context.packageManager, "android.support.FILE_PROVIDER_PATHS") ?: throw IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data")

            while (true) {
                val type = parser.next()
                // parser.next() returns XmlPullParser event codes: 1 is END_DOCUMENT, which ends
                // the walk with every root collected, and 2 is START_TAG.
                if (type == 1) {
                    return strategy
                } else {
                    if (type == 2) {
                        val name = parser.name
                        val path = parser.getAttributeValue(null, "name")
                        val pathXML = parser.getAttributeValue(null, "path")
                        // Unrecognized tag names yield null, as does an external directory list
                        // with no first entry, and such tags add no root.
                        val file = when {
                            "root-path" == name -> ROOT_DIRECTORY
                            "files-path" == name -> context.filesDir
                            "cache-path" == name -> context.cacheDir
                            "external-path" == name -> Environment.getExternalStorageDirectory()
                            "external-files-path" == name -> ContextCompat.getExternalFilesDirs(context, null).elementAtOrNull(0)
                            "external-cache-path" == name -> ContextCompat.getExternalCacheDirs(context).elementAtOrNull(0)
                            "external-media-path" == name -> MediaDirs.getExternalMediaDirs(context).elementAtOrNull(0)
                            else -> null
                        }

                        file?.let {
                            val target = if (pathXML != null) File(it, pathXML) else it
                            // The name check runs only after the tag maps to a base directory, so
                            // an unrecognized tag with an empty name is skipped without error.
                            if (TextUtils.isEmpty(path)) {
                                throw IllegalArgumentException("Name must not be empty")
                            }

                            try {
                                // Canonicalizing resolves symlinks and ".." segments, so the
                                // stored root is an absolute, normalized directory.
                                strategy.roots[path!!] = target.canonicalFile
                            } catch (e: IOException) {
                                throw IllegalArgumentException("Failed to resolve canonical path for $target", e)
                            }
                        }
                    }
                }
            }
        }

        @Throws(IllegalArgumentException::class)
        private fun getPathStrategy(context: Context, authority: String): PathStrategy {
            // The lookup and insert share one lock, so concurrent callers for the same authority
            // cannot parse it twice.
            synchronized(ImagePickerFileProvider.PROVIDER_CACHE) {
                var strategy = ImagePickerFileProvider.PROVIDER_CACHE[authority]
                if (strategy == null) {
                    try {
                        strategy =
                            ImagePickerFileProvider.parseProviderPaths(context, authority)
                    } catch (e: IOException) {
                        // Parse failures are rethrown as IllegalArgumentException, so callers only
                        // need to handle that one type.
                        throw IllegalArgumentException(
                            "Failed to parse android.support.FILE_PROVIDER_PATHS meta-data",
                            e
                        )
                    } catch (e: XmlPullParserException) {
                        throw IllegalArgumentException(
                            "Failed to parse android.support.FILE_PROVIDER_PATHS meta-data",
                            e
                        )
                    }

                    ImagePickerFileProvider.PROVIDER_CACHE[authority] = strategy
                }

                return strategy
            }
        }
    }


    override fun attachInfo(context: Context, info: ProviderInfo) {
        // The framework's attachInfo calls onCreate, so the components holder is set before the
        // checks below run.
        super.attachInfo(context, info)
        // The provider refuses to start if it is exported or does not grant URI permissions, so
        // outside access can only come from per-URI grants.
        if (info.exported) {
            throw SecurityException("Provider must not be exported")
        } else if (!info.grantUriPermissions) {
            throw SecurityException("Provider must grant uri permissions")
        } else {
            // several authorities may be declared; only the first one is used
            val authority: String = info.authority.split(";")[0]
            // The cached entry is dropped first, so the paths are parsed again on every attach
            // instead of reusing an earlier result.
            synchronized(ImagePickerFileProvider.PROVIDER_CACHE) { ImagePickerFileProvider.PROVIDER_CACHE.remove(authority) }

            this.pathStrategy = ImagePickerFileProvider.getPathStrategy(context, authority)
        }
    }

    override fun onCreate(): Boolean {
        // context is non-null here because onCreate runs from attachInfo after the context is set.
        ImagePickerComponentsHolder.setImagePickerComponents(DefaultImagePickerComponents(context!!))
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        val file = pathStrategy.getFileForUri(uri)
        val displayName = uri.getQueryParameter("displayName")
        // Only DISPLAY_NAME and SIZE are supported; any other requested column is silently
        // dropped.
        val cols = projection ?: DEFAULT_PROJECTION

        var colCount = 0
        val resultCols = arrayOfNulls<String>(cols.size)
        val values = arrayOfNulls<Any>(cols.size)
        // Matched columns are packed to the front in request order. For example, a projection of
        // ["_data", SIZE, DISPLAY_NAME] gives colCount 2 with columns [SIZE, DISPLAY_NAME].
        cols.forEach {
            if (OpenableColumns.DISPLAY_NAME == it) {
                resultCols[colCount] = OpenableColumns.DISPLAY_NAME
                // A displayName query parameter on the URI takes precedence over the file's own
                // name.
                values[colCount] = displayName ?: file.name
                colCount++
            } else if (OpenableColumns.SIZE == it) {
                resultCols[colCount] = OpenableColumns.SIZE
                values[colCount] = file.length()
                colCount++
            }
        }

        // The arrays are trimmed to colCount, so the cursor has no null column names for the
        // dropped columns.
        val retCols = arrayOfNulls<String>(colCount)
        val retValues = arrayOfNulls<Any>(colCount)
        System.arraycopy(resultCols, 0, retCols, 0, colCount)
        System.arraycopy(values, 0, retValues, 0, colCount)
        // The cursor always holds exactly one row, even when no requested column matched, in which
        // case it has zero columns.
        return MatrixCursor(retCols, 1).let {
            it.addRow(retValues)
            it
        }
    }

    override fun getType(uri: Uri) = getFileMimeType(uri)

    private fun getFileMimeType(uri: Uri): String {
        val file = pathStrategy.getFileForUri(uri)

        // The extension is the text after the last dot, so "a.tar.gz" is looked up as "gz".
        val lastDot = file.name.lastIndexOf('.')
        if (lastDot >= 0) {
            val extension = file.name.substring(lastDot + 1)
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            if (mime != null) {
                return mime
            }
        }

        // Used when the name has no dot or MimeTypeMap knows no type for the extension.
        return "application/octet-stream"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("No external inserts")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        // Returns 0 both when the file is absent and when deletion fails.
        return if (pathStrategy.getFileForUri(uri).delete()) 1 else 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException("No external updates")
    }

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val file = pathStrategy.getFileForUri(uri)
        // These are the standard ContentResolver mode strings; "w" truncates like "wt", and every
        // write mode creates the file if it is missing. Any other mode throws.
        val fileMode = when (mode) {
            "r" -> ParcelFileDescriptor.MODE_READ_ONLY
            "w", "wt" -> ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_TRUNCATE or ParcelFileDescriptor.MODE_CREATE
            "wa" -> ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_APPEND or ParcelFileDescriptor.MODE_CREATE
            "rw" -> ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE
            "rwt" -> ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_TRUNCATE or ParcelFileDescriptor.MODE_CREATE
            else -> throw IllegalArgumentException("Invalid mode: $mode")
        }
        // The file is opened directly, so the caller gets a descriptor on the resolved path
        // itself.
        return ParcelFileDescriptor.open(file, fileMode)
    }

}
