/*
 * Gathers everything one image load reads: context, target size, scale and precision, disk cache
 * key, file system, memory, disk and network cache policies, and extras.
 */
package app.coil.request

import android.content.Context
import coil3.request.CachePolicy
import coil3.size.Precision
import coil3.size.Scale
import sizing.Size
import storage.FileSystem

data class Options(
    val context: Context,
    val size: Size,
    val scale: Scale,
    val precision: Precision,
    val diskCacheKey: String?,
    val fileSystem: FileSystem,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
    val extras: coil3.j,
)
