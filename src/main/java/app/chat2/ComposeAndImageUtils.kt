/*
 * Holds a hand-built Compose close bar, a Java-style value hasher, Glide header-probing helpers
 * and a fatal-error rethrow check. The three probing helpers share one pattern: ask each parser in
 * order, skip its "don't know" answer, return the first real one, and rewind after every attempt
 * so each parser reads from the start.
 */
package app.chat2

import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.material3.d0_2
import androidx.compose.material3.t_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.ui.d_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.j0_2
import androidx.compose.ui.s_2
import app.parcelhelpers.HashCombiner
import app.support.AppUtils
import app.typography.AppTypography
import app.typography.ThemeLocal
import app.colors.ThemeColors
import app.ui3.DispatchLambda
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import app.resources.RetryStopReason
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

object ComposeAndImageUtils {
    /**
     * index acts as the change-flags word for onClickClose, and the composer is cast to n_2, so
     * any other j fails here.
     */
    fun renderCloseBar(index: Int, composer: j, modifier: s_2, onClickClose: () -> Unit) {
        val c = composer as n_2
        c.W(1541873619)
        // When the bits under mask 6 are clear they are filled with 4 or 2 from c.i(onClickClose);
        // otherwise the caller's bits stay.
        val params = if ((index and 6) == 0) index or if (c.i(onClickClose)) 4 else 2 else index
        val p = params or 0x30
        val usedModifier: s_2
        // Skips the body when nothing changed and skipping is allowed
        if ((p and 19) != 18 || !c.y()) {
            usedModifier = p_2.b
            val boxModifier = androidx.compose.foundation.layout.b_2.r(U_2.a, 8, 4)
            val measurePolicy = l_2.d(d_2.a, false)
            val compositeKeyHash = c.P
            val localMap = c.m()
            val materialized = androidx.compose.ui.a_2.c(c, boxModifier)
            val nodeFactory = g_2.b
            c.Y()
            if (c.O) {
                c.l(nodeFactory)
            } else {
                c.i0()
            }
            androidx.compose.runtime.b_2.z(c, measurePolicy, g_2.f)
            androidx.compose.runtime.b_2.z(c, localMap, g_2.e)
            val setKeyHash = g_2.i
            // The key hash is written only on the c.O path or when c.I() no longer equals it.
            if (c.O || c.I() != compositeKeyHash) {
                HashCombiner.setCompositeKeyHash(compositeKeyHash, c, compositeKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(c, materialized, g_2.c)
            val title = AppUtils.stringResource(2131952228, c)
            val titleModifier = o_2.a.a(usedModifier, d_2.e)
            val colors = (c.k(ThemeLocal.colors) as ThemeColors).primaryContainer()
            val typo = (c.k(ThemeLocal.typography) as AppTypography).titleStyle
            d0_2.b(title, titleModifier, colors, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.j(3), 0L, 2, false, 1, 0, null, typo, c, 0, 3120, 54776)
            val icon = RetryStopReason.loadPainter(2131231175, 0, c)
            // onClickClose is attached through the icon's modifier chain, which also carries the
            // "close_button" string.
            t_2.a(icon, "close", com.bumptech.glide.c_2.G(o_2.a.a(androidx.compose.foundation.layout.b_2.q(j0_2.n(usedModifier, "close_button"), 12), d_2.f), onClickClose),
                (c.k(ThemeLocal.colors) as ThemeColors).onPrimaryContainer(), c, 48, 0)
            c.p(true)
        } else {
            c.O()
            usedModifier = modifier
        }
        val s = c.s()
        // Nothing is stored when c.s() returns null; otherwise its d gets a DispatchLambda over
        // the same handler, modifier and flags.
        if (s != null) {
            s.d = DispatchLambda(onClickClose, usedModifier, index)
        }
    }

    /**
     * Starts at 17 and folds acc * 31 + h, with h following the boxed hashCode rule of each
     * primitive type; Int arithmetic wraps on overflow. Example: hashValues(1, null) = (17 * 31 +
     * 1) * 31 + 0 = 16368, and no arguments give 17.
     */
    fun hashValues(vararg values: Any?): Int {
        return values.fold(17) { acc, value ->
            acc * 31 + when (value) {
                null -> 0
                is Int, is Char, is Short, is Byte -> if (value is Char) value.code else (value as Number).toInt()
                is Boolean -> if (value) 1231 else 1237
                is Float -> value.toRawBits()
                is Long -> (value xor (value ushr 32)).toInt()
                is Double -> value.toRawBits().let { (it xor (it ushr 32)).toInt() }
                else -> value.hashCode()
            }
        }
    }

    @Throws(IOException::class)
    fun getImageTypeIndex(parsers: List<ImageHeaderParser>, stream: InputStream?, pool: ArrayPool): Int {
        if (stream == null) {
            return -1
        } else {
            // A stream without mark support is wrapped so it can be reset; reset can rewind only
            // within the 5242880 bytes marked here.
            val rewinder = if (stream.markSupported()) stream else RecyclableBufferedInputStream(stream, pool)
            rewinder.mark(5242880)
            for (i in parsers.indices) {
                val t = parsers[i]
                // The finally rewinds after every parser, including the one whose result is
                // returned, and a throw from a parser ends the loop.
                try {
                    val result = t.getOrientation(rewinder, pool)
                    if (result == -1) continue
                    return result
                } finally {
                    rewinder.reset()
                }
            }
        }
        return -1
    }

    @Throws(IOException::class)
    fun getImageType(parsers: List<ImageHeaderParser>, stream: InputStream?, pool: ArrayPool): ImageHeaderParser.ImageType {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN
        } else {
            val rewinder = if (stream.markSupported()) stream else RecyclableBufferedInputStream(stream, pool)
            rewinder.mark(5242880)
            for (i in parsers.indices) {
                val t = parsers[i]
                try {
                    val result = t.getType(rewinder)
                    if (result == ImageHeaderParser.ImageType.UNKNOWN) continue
                    return result
                } finally {
                    rewinder.reset()
                }
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    @Throws(IOException::class)
    fun getImageTypeFromBuffer(parsers: List<ImageHeaderParser>, buffer: ByteBuffer?): ImageHeaderParser.ImageType {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN
        } else {
            for (i in parsers.indices) {
                val t = parsers[i]
                try {
                    val result = t.getType(buffer)
                    if (result == ImageHeaderParser.ImageType.UNKNOWN) continue
                    return result
                } finally {
                    // Sets the caller's buffer back to position 0 after each parser, so on return
                    // it is at 0 whatever its starting position.
                    buffer.position(0)
                }
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    /**
     * Only these three error types are rethrown; any other throwable, or null, returns normally
     * for the caller to handle.
     */
    fun rethrowFatal(t: Throwable?) {
        if (t is VirtualMachineError) {
            throw t
        } else if (t is ThreadDeath) {
            throw t
        } else if (t is LinkageError) {
            throw t
        }
    }
}
