package app.coil.request

import coil3.decode.DataSource
import memory.MemoryCache

/** The result of a successful [ImageRequest]. */
data class SuccessResult(
    /** The output image. */
    override val image: coil3.k_2,

    /** The final [ImageRequest] that was executed to load [image]. */
    override val request: ImageRequest,

    /** The data source of the image. */
    val dataSource: DataSource,

    /** The [MemoryCache.Key] for the image stored in the memory cache. */
    val memoryCacheKey: MemoryCache.Key?,

    /** The disk cache key for the image. */
    val diskCacheKey: String?,

    /** True if the image was sampled. */
    val isSampled: Boolean,

    /** True if the placeholder was cached. */
    val isPlaceholderCached: Boolean,
) : ImageResult
