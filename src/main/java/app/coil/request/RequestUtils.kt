/*
 * Collects shared values, each wrapped with d_2, and Options extensions that fetch the bitmap
 * config and color space through coil3.o_2.e using the matching key. applyTransformations saves a
 * builder's transformations under EMPTY_TYPES in its headers and a readable summary of their keys
 * in its extras.
 */
package app.coil.request

import android.graphics.Bitmap
import android.graphics.ColorSpace
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.d_2
import defaults.DefaultValue
import transform.Transformation

object RequestUtils {

    val EMPTY_TYPES = d_2(emptyList<Transformation>())
    val defaultKey = d_2(DefaultValue)
    val bitmapConfigKey = d_2(coil3.util.k_2.b)
    val colorSpaceKey = d_2<ColorSpace?>(null)

    val trueValue = d_2(true)
    val nullValue = d_2<Any?>(null)
    val cacheEnabled = d_2(true)
    val diskCacheEnabled = d_2(true)
    val falseValue = d_2(false)

    val Options.bitmapConfig: Bitmap.Config
        get() = coil3.o_2.e(this, bitmapConfigKey)

    val Options.colorSpace: ColorSpace?
        get() = coil3.o_2.e(this, colorSpaceKey)

    /** Stores the transformations and records their joined keys under "coil#transformations". */
    fun ImageRequest.Builder.applyTransformations(vararg transformations: Transformation) {
        val forHeader = transformations.asList()
        headers.set(EMPTY_TYPES, coil3.util.f_2.i(forHeader))
        var index = 0
        // Each key is prefixed with its position, so transformations keyed blur and crop give
        // 0:blur, 1:crop.
        val forDisplay: String? = forHeader.joinToString(separator = ", ") { "${index++}:${it.key}" }
        if (forDisplay != null) {
            extras.put("coil#transformations", forDisplay)
        } else {
            extras.remove("coil#transformations")
        }
    }
}
