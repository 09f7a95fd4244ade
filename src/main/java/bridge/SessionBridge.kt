/*
 * Adapts one stored delegate to many interfaces: each method casts [delegate] to the type it
 * needs, so a call only works on an instance whose constructor stored a matching object, and
 * [kind] records which constructor ran. The session methods drive an n1_2 delegate, and
 * refreshSession and checkForeground both can end in startSession. newCacheKey builds image
 * memory-cache keys whose "coil#size" extra getCachedValue later compares before reusing a hit.
 * Array-of-c0_2 methods fold per-loader positions and loading state into one answer, the animation
 * methods forward to or compute from compose animation helpers, and many overrides return fixed
 * values or this.
 */
package bridge

import Pc.I_2
import Pc.w_2

import U4.c0_2

import U5.E1_2
import U5.T_2
import U5.j0_2
import U5.n1_2
import U5.p0_2
import U5.z0

import quality.QualityPreset
import quality.QualityResolver

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.media.session.MediaSession
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils

import androidx.compose.animation.B_2
import androidx.compose.animation.C_2
import androidx.compose.animation.L_2
import androidx.compose.animation.core.m0
import androidx.compose.animation.core.x_2
import androidx.compose.animation.core.y_2

import coil3.request.CachePolicy
import coil3.size.Precision
import coil3.size.Scale

import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.measurement.internal.zzji
import com.mimeza.fromm.domain.live.models.VideoQualityOption

import io.requery.PersistenceException

import java.sql.Connection
import java.sql.SQLException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.J_2
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.s_2
import kotlin.reflect.jvm.internal.impl.descriptors.t_2
import kotlin.reflect.jvm.internal.impl.types.u_2

/** Shared implementation whose behaviour depends on [kind] and the wrapped [delegate]. */
open class SessionBridge(@JvmField val delegate: Any?, @JvmField val kind: Int) : w_2, Sd.k_2, s_2, c0_2, zzr,
    E1_2, Y2.f_2, X4.h_2, QualityResolver, x_2, m0 {

    /**
     * Does nothing unless service.a() is true. It stores the timestamp in prefs.L and logs it,
     * then sets "_sid" as a user property, saves it in prefs.M and sends it with the "_s" event.
     * prefs.H is set to false here; refreshSession reads H.a() to decide whether to call this
     * method.
     */
    fun startSession(timestampMillis: Long) {
        val manager = delegate as n1_2
        manager.g1()
        val service = manager.b as p0_2
        if (service.a()) {
            val prefs = service.e
            p0_2.e(prefs)
            prefs.L.g(timestampMillis)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = service.f
            p0_2.g(logger)
            logger.J.b(elapsedRealtime, "Session started, time")
            // Integer division keeps whole seconds, so 5_250 ms gives session id 5.
            val sessionId = timestampMillis / 1000L
            val analytics = service.H
            p0_2.f(analytics)
            analytics.r1(timestampMillis, sessionId, "auto", "_sid")
            p0_2.e(prefs)
            prefs.M.g(sessionId)
            prefs.H.b(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            p0_2.f(analytics)
            analytics.o1("auto", "_s", bundle, timestampMillis)
            // TextUtils.isEmpty is true for both null and "", so "_ssr" with "_ffr" is only logged
            // when prefs.R yields a non-empty referrer.
            val referrer = prefs.R.q()
            if (TextUtils.isEmpty(referrer)) {
                return
            }
            val bundle2 = Bundle()
            bundle2.putString("_ffr", referrer)
            p0_2.f(analytics)
            analytics.o1(
                "auto",
                "_ssr",
                bundle2,
                timestampMillis
            )
        }
    }

    /**
     * Kind 21 stores one y_2 per dimension, built by the three-argument spring constructor, so
     * [index] picks that dimension's entry and an index past the end throws. Kind 22 stores a
     * single y_2 that is returned for every index. Any other kind must already store a w_2.
     */
    fun getAnimationAt(index: Int): androidx.compose.animation.core.w_2 {
        return when (kind) {
            21 -> (delegate as Array<y_2>)[index]
            22 -> delegate as y_2
            else -> delegate as androidx.compose.animation.core.w_2
        }
    }

    /**
     * Converts the queue of the f_2 controller into compat queue items in the same order. A null
     * queue returns null rather than an empty list. Null entries are copied as nulls, so positions
     * still match the framework list.
     */
    fun getQueueItems(): ArrayList<MediaSessionCompat.QueueItem?>? {
        val queue: List<MediaSession.QueueItem?> = (delegate as android.support.v4.media.session.f_2).a.getQueue()
            ?: return null
        val result = ArrayList<MediaSessionCompat.QueueItem?>(queue.size)
        for (item in queue) {
            if (item != null) {
                val framework = item as MediaSession.QueueItem
                val description = MediaDescriptionCompat.a(android.support.v4.media.session.q_2.b(framework))
                val queueId = android.support.v4.media.session.q_2.c(framework)
                result.add(MediaSessionCompat.QueueItem(framework, description, queueId))
            } else {
                result.add(null)
            }
        }
        return result
    }

    override fun build(): t_2 = delegate as Td.b_2

    /**
     * Acts on a ReentrantLock delegate. Each unlock() must follow a lock() on the same thread;
     * otherwise ReentrantLock throws IllegalMonitorStateException.
     */
    override fun unlock() {
        (delegate as ReentrantLock).unlock()
    }

    override fun zza(typeCode: Int, message: String?, format: List<*>, arg1: Boolean, arg2: Boolean) {
        val source = delegate as j0_2
        val writer: T_2 = when (typeCode - 1) {
            0 -> {
                val logger = (source.b as p0_2).f
                p0_2.g(logger)
                logger.I
            }

            1 -> if (arg1) {
                val logger = (source.b as p0_2).f
                p0_2.g(logger)
                logger.C
            } else if (!arg2) {
                val logger = (source.b as p0_2).f
                p0_2.g(logger)
                logger.D
            } else {
                val logger = (source.b as p0_2).f
                p0_2.g(logger)
                logger.s
            }

            3 -> {
                val logger = (source.b as p0_2).f
                p0_2.g(logger)
                logger.J
            }

            4 -> if (arg1) {
                val logger = (source.b as p0_2).f
                p0_2.g(logger)
                logger.F
            } else if (!arg2) {
                val logger = (source.b as p0_2).f
                p0_2.g(logger)
                logger.G
            } else {
                val logger = (source.b as p0_2).f
                p0_2.g(logger)
                logger.E
            }

            else -> {
                val logger = (source.b as p0_2).f
                p0_2.g(logger)
                logger.H
            }
        }
        // The argument count picks the writer overload, and for one or two arguments format[0]
        // comes before the message. Two arguments, for example, call c(format[0], message,
        // format[1]). With none, or with more than three, only a(message) runs and the arguments
        // are not passed on.
        when (format.size) {
            1 -> writer.b(format[0], message)
            2 -> writer.c(format[0], message, format[1])
            3 -> writer.d(message, format[0], format[1], format[2])
            0 -> writer.a(message)
            else -> writer.a(message)
        }
    }

    /**
     * Only a null or empty message is accepted; any other text throws IllegalStateException. The
     * bundle is then logged as an "_err" event on the "auto" origin, stamped with the current
     * wall-clock time.
     */
    override fun f(message: String?, eventName: String?, bundle: Bundle?) {
        val analytics = delegate as com.google.android.gms.measurement.internal.b_2
        if (!TextUtils.isEmpty(message)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        val currentTimeMillis = System.currentTimeMillis()
        analytics.l1("auto", "_err", bundle, true, true, currentTimeMillis)
    }

    /**
     * prefs.q1 sees the new timestamp before prefs.L is overwritten with it. When q1 is true, H is
     * set and service.l().l1() runs. startSession then follows whenever prefs.H.a() is true,
     * whether H was set just above or before this call.
     */
    fun refreshSession(timestampMillis: Long) {
        val manager = delegate as n1_2
        manager.g1()
        manager.k1()
        val service = manager.b as p0_2
        val prefs = service.e
        p0_2.e(prefs)
        if (prefs.q1(timestampMillis)) {
            p0_2.e(prefs)
            prefs.H.b(true)
            service.l().l1()
        }
        p0_2.e(prefs)
        prefs.L.g(timestampMillis)
        if (prefs.H.a()) {
            startSession(timestampMillis)
        }
    }

    /**
     * Uses wall-clock time for q1 and returns at once when it is false. Otherwise H is set to
     * true. A session starts here only when the process importance equals 100; in every other case
     * H stays true and no session is started by this call.
     */
    fun checkForeground() {
        val manager = delegate as n1_2
        manager.g1()
        val service = manager.b as p0_2
        val prefs = service.e
        p0_2.e(prefs)
        if (!prefs.q1(System.currentTimeMillis())) {
            return
        }
        val settings = service.e
        p0_2.e(settings)
        settings.H.b(true)
        val processInfo = ActivityManager.RunningAppProcessInfo()
        // Fills processInfo with the state of the calling process.
        ActivityManager.getMyMemoryState(processInfo)
        // 100 is IMPORTANCE_FOREGROUND
        if (processInfo.importance == 100) {
            val logger = service.f
            p0_2.g(logger)
            logger.J.a("Detected application was in foreground")
            startSession(System.currentTimeMillis())
        }
    }

    /**
     * Like the other overrides returning this, it records nothing, so chained calls leave the
     * instance unchanged.
     */
    override fun A(): s_2 = this

    /**
     * Play time is cut to whole milliseconds and divided by info.c to give progress; a duration of
     * zero or less counts as finished (1.0). For example, 150 ms of a 300 ms duration gives 0.5.
     * The result moves info.b times coefficient a at that progress, in the direction of info.a's
     * sign, from initialValue.
     */
    override fun B(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        val info = (delegate as B_2).a(initialVelocity)
        val duration = info.c
        val progress = if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
        val distance = info.b
        return Math.signum(info.a) * distance * androidx.compose.animation.b_2.a(progress).a + initialValue
    }

    override fun C(l: Long, l1: Long): Long = 0L

    override fun E(): I_2 = (delegate as Rc.c_2).E()

    override fun F(): s_2 = this

    /**
     * Ignores option and returns the same stored preset for every option.
     */
    override fun resolve(option: VideoQualityOption): QualityPreset = delegate as QualityPreset

    override fun H(name: Kd.f_2): s_2 = this

    override fun J(visibility: kotlin.reflect.jvm.internal.impl.descriptors.o_2): s_2 = this

    override fun K(): s_2 = this

    override fun L(
        initialValue: androidx.compose.animation.core.m_2,
        targetValue: androidx.compose.animation.core.m_2,
        initialVelocity: androidx.compose.animation.core.m_2
    ): androidx.compose.animation.core.m_2 {
        return (delegate as Q2.f_2).L(initialValue, targetValue, initialVelocity)
    }

    override fun N(l: Long): Long = 1L

    override fun O(key: Y2.a_2): Boolean = false

    override fun P(key: Y2.a_2): Y2.b_2? = null

    override fun Q(): Float = 0.0f

    override fun R(modality: Modality): s_2 = this

    override fun S(): s_2 = this

    override fun T(
        playTimeNanos: Long,
        initialValue: androidx.compose.animation.core.m_2,
        targetValue: androidx.compose.animation.core.m_2,
        initialVelocity: androidx.compose.animation.core.m_2
    ): androidx.compose.animation.core.m_2 {
        return (delegate as Q2.f_2).T(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * U, Z, o and w only test the platform type chosen by platformFor. U is true only for Rc.k_2,
     * Z and o are false only for Rc.o_2, and w is false only for Rc.j.
     */
    override fun U(): Boolean = (delegate as Rc.c_2) is Rc.k_2

    override fun V(type: u_2): s_2 = this

    override fun W(l: Long) {}

    override fun X(): s_2 = this

    /**
     * Repeats passes until a pass where no called loader makes progress, and returns whether any
     * pass did. A loader is called when its d() equals the overall minimum, or when it is not at
     * Long.MIN_VALUE and sits at or before positionUs. With loaders at 300 and 800 and positionUs
     * 500, only the 300 loader is called.
     */
    override fun Y(positionUs: Long): Boolean {
        var madeProgress = false
        var madeProgressThisPass: Boolean
        // Keep loading while any loader that is furthest behind (or due) makes progress.
        do {
            // Recomputed on every pass because the loaders' positions move as they load.
            val nextLoadPosition = d()
            if (nextLoadPosition == Long.MIN_VALUE) {
                return madeProgress
            }
            val loaders = delegate as Array<c0_2>
            madeProgressThisPass = false
            for (loader in loaders) {
                val loaderNextLoadPosition = loader.d()
                if (loaderNextLoadPosition == nextLoadPosition ||
                    loaderNextLoadPosition != Long.MIN_VALUE && loaderNextLoadPosition <= positionUs
                ) {
                    madeProgressThisPass = madeProgressThisPass or loader.Y(positionUs)
                }
            }
            madeProgress = madeProgress or madeProgressThisPass
        } while (madeProgressThisPass)
        return madeProgress
    }

    override fun Z(): Boolean = (delegate as Rc.c_2) !is Rc.o_2

    override fun a(): Long = 0L

    override fun a0(): Boolean = (delegate as Rc.c_2).a0()

    override fun b(l: Long): Long = 0L

    override fun b0(parameters: List<*>): s_2 = this

    override fun c(): Boolean = false

    override fun c0(): Qc.d_2 = (delegate as Rc.c_2).c0()

    override fun clear() {}

    /**
     * Smallest next-load position among loaders, skipping any at Long.MIN_VALUE; 500, MIN_VALUE
     * and 300 give 300. An empty array, or one where every loader is at MIN_VALUE, returns
     * Long.MIN_VALUE instead of the MAX_VALUE starting value.
     */
    override fun d(): Long {
        val loaders = delegate as Array<c0_2>
        var minPosition = Long.MAX_VALUE
        for (loader in loaders) {
            val position = loader.d()
            if (position != Long.MIN_VALUE) {
                minPosition = Math.min(minPosition, position)
            }
        }
        if (minPosition == Long.MAX_VALUE) {
            return Long.MIN_VALUE
        }
        return minPosition
    }

    override fun d0(key: Y2.a_2, image: coil3.k_2, extras: Map<*, *>, size: Long) {
        (delegate as C.m_2).h(key, image, extras, size)
    }

    /**
     * exp(b(v) / (C_2.a - 1)) is scaled by 1000 and cut to a whole number by toLong before it is
     * turned into nanoseconds. The result is therefore always a multiple of 1_000_000.
     */
    override fun e0(initialVelocity: Float): Long {
        return (Math.exp((delegate as B_2).b(initialVelocity) / (C_2.a - 1.0)) * 1000.0).toLong() * 1000000L
    }

    override fun f0(owner: kotlin.reflect.jvm.internal.impl.descriptors.k_2): s_2 = this

    override fun g0(kind: CallableMemberDescriptor.Kind): s_2 = this

    override fun h0(): Boolean = true

    /**
     * Distance is exp(rate / (rate - 1) * b(v)) times the product of the calculator's a and b,
     * applied in the direction of initialVelocity. A zero velocity gives signum 0, so initialValue
     * comes back unchanged.
     */
    override fun i0(initialValue: Float, initialVelocity: Float): Float {
        val calculator = delegate as B_2
        val deceleration = calculator.b(initialVelocity)
        val decelerationRate = C_2.a.toDouble()
        val friction = (calculator.a * calculator.b).toDouble()
        val distance = (Math.exp(decelerationRate / (decelerationRate - 1.0) * deceleration) * friction).toFloat()
        return Math.signum(initialVelocity) * distance + initialValue
    }

    /**
     * Returns true at the first loader that reports loading; an empty array gives false.
     */
    override fun isLoading(): Boolean {
        val loaders = delegate as Array<c0_2>
        for (loader in loaders) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    override fun j(
        initialValue: androidx.compose.animation.core.m_2,
        targetValue: androidx.compose.animation.core.m_2,
        initialVelocity: androidx.compose.animation.core.m_2
    ): Long {
        return (delegate as Q2.f_2).j(initialValue, targetValue, initialVelocity)
    }

    override fun k0(additionalAnnotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2): s_2 = this

    override fun l(parameters: List<*>): s_2 = this

    override fun l0(): Qc.d_2 = (delegate as Rc.c_2).l0()

    override fun lock() {
        (delegate as ReentrantLock).lock()
    }

    /**
     * Same folding as d(), but over each loader's m(); an empty array or all-MIN_VALUE loaders
     * give Long.MIN_VALUE.
     */
    override fun m(): Long {
        val loaders = delegate as Array<c0_2>
        var minPosition = Long.MAX_VALUE
        for (loader in loaders) {
            val position = loader.m()
            if (position != Long.MIN_VALUE) {
                minPosition = Math.min(minPosition, position)
            }
        }
        if (minPosition == Long.MAX_VALUE) {
            return Long.MIN_VALUE
        }
        return minPosition
    }

    override fun m0(): Long = 0L

    /**
     * Forwards positionUs to every loader in array order.
     */
    override fun n(positionUs: Long) {
        val loaders = delegate as Array<c0_2>
        for (loader in loaders) {
            loader.n(positionUs)
        }
    }

    override fun n0(
        playTimeNanos: Long,
        initialValue: androidx.compose.animation.core.m_2,
        targetValue: androidx.compose.animation.core.m_2,
        initialVelocity: androidx.compose.animation.core.m_2
    ): androidx.compose.animation.core.m_2 {
        return (delegate as Q2.f_2).n0(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun o(): Boolean = (delegate as Rc.c_2) !is Rc.o_2

    override fun o0(): Boolean = (delegate as Rc.c_2).o0()

    override fun p(value: Pc.s_2) {
        (delegate as Rc.c_2).p(value)
    }

    override fun p0(l: Long, l1: Long): Long = 1L

    /**
     * Ignores the first argument and returns the second unchanged.
     */
    override fun q(l: Long, l1: Long): Long = l1

    override fun q0(): s_2 = this

    override fun r(l: Long, l1: Long): Long = 0L

    /**
     * Ignores both arguments and returns the fixed value one above Long.MIN_VALUE.
     */
    override fun s(l: Long, l1: Long): Long = -9223372036854775807L

    /** Returns the memory-cached value for [key] if it is still valid for the requested [size]. */
    fun getCachedValue(request: a3.f_2, key: Y2.a_2, size: b3.g_2, scale: Scale): Y2.b_2? {
        // Nothing is read unless request.k's a() is true; otherwise the method returns null.
        val cachePolicy: CachePolicy = request.k
        val precision: Precision = request.s
        if (cachePolicy.a()) {
            // A null memory cache makes the lookup yield null.
            val memoryCache = (delegate as coil3.r_2).a.c.getValue() as Y2.c_2?
            var cached: Y2.b_2?
            if (memoryCache != null) {
                // The strong cache memoryCache.a is tried first. Next comes the weak cache's list
                // for the key, where the first entry whose reference still holds an image is used,
                // and weakCache.a() runs after scanning a non-null list. Reads and removals hold
                // memoryCache.c; the inner synchronized block re-enters the same monitor, which
                // JVM monitors allow.
                synchronized(memoryCache.c) {
                    cached = memoryCache.a.P(key)
                    if (cached == null) {
                        val weakCache = memoryCache.b
                        val entries = (weakCache.c as LinkedHashMap<*, *>).get(key) as ArrayList<*>?
                        cached = null
                        if (entries != null) {
                            val count = entries.size
                            for (index in 0 until count) {
                                val entry = entries[index] as Y2.e_2
                                val entryImage = entry.a.get() as coil3.k_2?
                                val candidate = if (entryImage != null) {
                                    Y2.b_2(entryImage, entry.b)
                                } else {
                                    null
                                }
                                if (candidate != null) {
                                    cached = candidate
                                    break
                                }
                            }
                            weakCache.a()
                        }
                    }
                    val found = cached
                    // Values that can't be shared are taken out of the cache once read.
                    if (found != null && !found.a.b()) {
                        synchronized(memoryCache.c) {
                            memoryCache.a.O(key)
                            (memoryCache.b.c as LinkedHashMap<*, *>).remove(key)
                        }
                    }
                }
            } else {
                cached = null
            }
            val found = cached
            if (found != null) {
                val image = found.a
                val bitmapImage = if (image is coil3.a_2) image else null
                val valid: Boolean = run check@{
                    if (bitmapImage != null) {
                        // A null bitmap config is treated as ARGB_8888 before f_2.h is asked. When
                        // h accepts the config and the request's a3.i.h option is false, the hit
                        // is rejected.
                        val config = bitmapImage.a.getConfig()
                        if (coil3.util.f_2.h(config ?: Bitmap.Config.ARGB_8888) &&
                            !(coil3.o_2.d(request, a3.i.h) as Boolean)
                        ) {
                            return@check false
                        }
                    }
                    // When the key carries "coil#size", which newCacheKey adds, the hit is valid
                    // only if that string equals size.toString() exactly, and no other size check
                    // runs.
                    val cachedSize = key.b.get("coil#size") as String?
                    if (cachedSize != null) {
                        return@check cachedSize == size.toString()
                    }
                    val isSampled = found.b.get("coil#is_sampled") as? Boolean
                    // The dimension check runs only for sampled images, or for a size other than
                    // b3.g_2.c when precision is not INEXACT. Every other hit is accepted.
                    if ((isSampled ?: false) || size != b3.g_2.c && precision != Precision.INEXACT) {
                        val width = image.width
                        val height = image.height
                        val bound: b3.g_2 = if (image is coil3.a_2) {
                            coil3.o_2.d(request, a3.g_2.a) as b3.g_2
                        } else {
                            b3.g_2.c
                        }
                        // Each target dimension is the smaller of the requested and bound values,
                        // where a non-b3.a_2 dimension counts as Int.MAX_VALUE. Images that are
                        // not coil3.a_2 use the bound b3.g_2.c.
                        val requestWidth = size.a
                        val boundWidth = bound.a
                        val targetWidth = Math.min(
                            if (requestWidth is b3.a_2) requestWidth.a else Int.MAX_VALUE,
                            if (boundWidth is b3.a_2) boundWidth.a else Int.MAX_VALUE
                        )
                        val requestHeight = size.b
                        val boundHeight = bound.b
                        val targetHeight = Math.min(
                            if (requestHeight is b3.a_2) requestHeight.a else Int.MAX_VALUE,
                            if (boundHeight is b3.a_2) boundHeight.a else Int.MAX_VALUE
                        )
                        var ratio = targetWidth.toDouble() / width
                        val heightRatio = targetHeight.toDouble() / height
                        // If either target dimension is unbounded, FIT is forced. Ordinal 0 (FILL)
                        // keeps the larger ratio, and ordinal 1 (FIT) keeps the smaller. The pixel
                        // difference is taken along the axis that ratio came from.
                        val ordinal = (if (targetWidth != Int.MAX_VALUE && targetHeight != Int.MAX_VALUE) scale else Scale.FIT)
                            .ordinal
                        val difference: Int
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw NoWhenBranchMatchedException()
                            }
                            if (ratio < heightRatio) {
                                difference = Math.abs(targetWidth - width)
                            } else {
                                difference = Math.abs(targetHeight - height)
                                ratio = heightRatio
                            }
                        } else if (ratio > heightRatio) {
                            difference = Math.abs(targetWidth - width)
                        } else {
                            difference = Math.abs(targetHeight - height)
                            ratio = heightRatio
                        }
                        // A difference of at most one pixel passes. Otherwise EXACT (ordinal 0)
                        // needs a ratio of exactly 1.0, and INEXACT accepts a ratio of 1.0 or
                        // less. Take a sampled 200x100 image with a 100x100 target and FIT: ratios
                        // are 0.5 and 1.0, FIT keeps 0.5 on width, the difference is 100, and
                        // INEXACT accepts it.
                        if (difference > 1) {
                            val precisionOrdinal = precision.ordinal
                            if (precisionOrdinal != 0) {
                                if (precisionOrdinal != 1) {
                                    throw NoWhenBranchMatchedException()
                                }
                                return@check ratio <= 1.0
                            }
                            return@check ratio == 1.0
                        }
                        return@check true
                    }
                    true
                }
                if (valid) {
                    return found
                }
            }
        }
        return null
    }

    override fun t(l: Long): Y4.j = delegate as Y4.j

    /**
     * Kind 2 shows the chosen platform's text; other kinds use the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> (delegate as Rc.c_2).toString()
            else -> super.toString()
        }
    }

    /** Builds the memory cache key for [data] using the first keyer that produces one. */
    fun newCacheKey(request: a3.f_2, data: Any, options: a3.m_2, listener: coil3.h_2): Y2.a_2? {
        // An explicit key on the request wins and is paired with the request extras as they are,
        // skipping keyers and the "coil#size" extra.
        val memoryCacheKey = request.d
        val extras = request.e
        if (memoryCacheKey != null) {
            return Y2.a_2(memoryCacheKey, extras)
        }
        val keyers = (delegate as coil3.r_2).d.c
        val count = keyers.size
        var key: String? = null
        // Keyers are tried in list order. One whose paired test rejects data is skipped, and one
        // that returns null lets the next try, so the first non-null key wins.
        for (index in 0 until count) {
            val pair = keyers[index] as Pair<*, *>
            val keyer = pair.first as W2.a_2
            if ((pair.second as rd.d_2).e(data)) {
                key = when (keyer.a) {
                    // Keyer 0 keys only android.resource URIs. It appends uiMode masked with 0x30
                    // (Configuration.UI_MODE_NIGHT_MASK), so night and day resources get different
                    // keys, for example ending ":32" when night mode is on.
                    0 -> {
                        val uri = data as coil3.w_2
                        if (uri.c == "android.resource") {
                            val configuration = options.a.resources.configuration
                            uri.toString() + ":" + (configuration.uiMode and 0x30)
                        } else {
                            null
                        }
                    }

                    // Keyer 1 returns null for a scheme other than file, for a missing uri.e, for
                    // a file URI whose p_2.F0 path element is "android_asset", or when option
                    // a3.g_2.b is false. Otherwise the key is the URI, "-", and the s field of the
                    // file system's metadata for the path.
                    1 -> {
                        val uri = data as coil3.w_2
                        val scheme = uri.c
                        if (scheme != null && scheme != "file" || uri.e == null) {
                            null
                        } else if (uri.c == "file" &&
                            kotlin.collections.p_2.F0(coil3.o_2.g(uri)) == "android_asset" ||
                            !(coil3.o_2.e(options, a3.g_2.b) as Boolean)
                        ) {
                            null
                        } else {
                            val path = coil3.o_2.f(uri)
                            if (path != null) {
                                val fileSystem = options.f
                                val lastModified = fileSystem.w(info.mqtt.android.service.l_2.E(path)).s as Long?
                                "$uri-$lastModified"
                            } else {
                                null
                            }
                        }
                    }

                    else -> (data as coil3.w_2).a
                }
                if (key != null) {
                    break
                }
            }
        }
        if (key == null) {
            return null
        }
        // Extras are copied through x_2.Q. When the a3.i.a list is non-empty, "coil#size" is added
        // from options.b, and getCachedValue later requires that value to match exactly.
        val map = kotlin.collections.x_2.Q(extras)
        if (!(coil3.o_2.d(request, a3.i.a) as List<*>).isEmpty()) {
            map.put("coil#size", options.b.toString())
        }
        return Y2.a_2(key, map)
    }

    override fun v(receiver: J_2): s_2 = this

    /**
     * Keys listed in MediaMetadataCompat.c must carry type code 2 to hold a Bitmap here; unlisted
     * keys are accepted. putLong needs code 0 and putString needs code 1 by the same rule.
     */
    fun putBitmap(key: String, bitmap: Bitmap?) {
        val keyTypes = MediaMetadataCompat.c
        if (keyTypes.containsKey(key) && (keyTypes.get(key) as Int) != 2) {
            throw IllegalArgumentException(B2.b_2.n("The ", key, " key cannot be used to put a Bitmap"))
        }
        (delegate as Bundle).putParcelable(key, bitmap)
    }

    override fun w(): Boolean = (delegate as Rc.c_2) !is Rc.j

    fun putLong(value: Long, key: String) {
        val keyTypes = MediaMetadataCompat.c
        if (keyTypes.containsKey(key) && (keyTypes.get(key) as Int) != 0) {
            throw IllegalArgumentException(B2.b_2.n("The ", key, " key cannot be used to put a long"))
        }
        (delegate as Bundle).putLong(key, value)
    }

    override fun x(): Pc.r_2 = (delegate as Rc.c_2).x()

    fun putString(key: String, value: String?) {
        val keyTypes = MediaMetadataCompat.c
        if (keyTypes.containsKey(key) && (keyTypes.get(key) as Int) != 1) {
            throw IllegalArgumentException(B2.b_2.n("The ", key, " key cannot be used to put a String"))
        }
        (delegate as Bundle).putCharSequence(key, value)
    }

    override fun y(): Qc.d_2 = (delegate as Rc.c_2).y()

    /**
     * Velocity at playTimeNanos is coefficient b at the current progress, times info.b, divided by
     * info.c milliseconds, times 1000 to give units per second. It is signed like info.a.
     */
    override fun z(initialVelocity: Float, playTimeNanos: Long): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        val info = (delegate as B_2).a(initialVelocity)
        val duration = info.c
        val velocityCoefficient =
            androidx.compose.animation.b_2.a(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f).b
        return Math.signum(info.a) * velocityCoefficient * info.b / duration * 1000.0f
    }

    constructor(imageLoader: coil3.r_2, logger: Da.c_2?) : this(imageLoader, 14)

    /**
     * Kind 19 stores the calculator from newFlingCalculator, which B, z, e0 and i0 cast to B_2.
     */
    constructor(density: Y.c_2) : this(newFlingCalculator(density), 19)

    /**
     * Kind 20 stores the per-segment arcs from buildArcs.
     */
    constructor(modes: IntArray, timePoints: FloatArray, values: Array<FloatArray>) :
        this(buildArcs(modes, timePoints, values), 20)

    /**
     * Kind 2 stores the platform detected from the connection; a metadata failure surfaces as
     * PersistenceException.
     */
    constructor(connection: Connection) : this(platformFor(connection), 2)

    constructor(uuid: UUID, version: Int, data: ByteArray?, keyIds: Array<UUID>?) : this(uuid, 0)

    /**
     * Kind 18 stores the controller chosen by controllerFor.
     */
    constructor(context: Context, session: android.support.v4.media.session.s_2) :
        this(controllerFor(context, session), 18)

    /**
     * Kind 29 gets an e_2 over 16 empty slots. Every other kind gets a fresh Bundle, which
     * putBitmap, putLong and putString write into.
     */
    constructor(kind: Int) : this(
        when (kind) {
            29 -> androidx.compose.runtime.collection.e_2(arrayOfNulls<androidx.compose.foundation.lazy.layout.i>(16))
            else -> Bundle()
        },
        kind
    )

    /**
     * Kind 24 wraps, in Q2.f_2, either a kind-21 instance with one y_2 per dimension of
     * visibilityThreshold, or a kind-22 instance when no threshold is given.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: androidx.compose.animation.core.m_2?) :
        this(
            Q2.f_2(
                if (visibilityThreshold != null) {
                    SessionBridge(visibilityThreshold, dampingRatio, stiffness)
                } else {
                    SessionBridge(dampingRatio, stiffness)
                }
            ),
            24
        )

    /**
     * One y_2 per dimension, visibilityThreshold.b() of them, each taking that dimension's
     * threshold from a(index).
     */
    constructor(visibilityThreshold: androidx.compose.animation.core.m_2, dampingRatio: Float, stiffness: Float) :
        this(
            Array(visibilityThreshold.b()) { index -> y_2(dampingRatio, stiffness, visibilityThreshold.a(index)) },
            21
        )

    /**
     * Without a threshold, 0.01f is used.
     */
    constructor(dampingRatio: Float, stiffness: Float) : this(y_2(dampingRatio, stiffness, 0.01f), 22)

    companion object {

        // Only a value of exactly one character is mapped through z0.e. Null, empty or longer
        // values give zzji.UNINITIALIZED. The status is stored with kind 7.
        @JvmStatic
        fun ofConsentValue(value: String?): SessionBridge {
            val status = if (!TextUtils.isEmpty(value) && value!!.length <= 1) {
                z0.e(value[0])
            } else {
                zzji.UNINITIALIZED
            }
            return SessionBridge(status, 7)
        }

        // a is set from L_2.a, and b grows in proportion to density.e(); i0 later uses their
        // product.
        private fun newFlingCalculator(density: Y.c_2): B_2 {
            val friction = L_2.a
            val calculator = B_2()
            calculator.a = friction
            calculator.b = density.e() * 386.0878f * 160.0f * 0.84f
            return calculator
        }

        /** Splits each segment between two time points into arcs built from coordinate pairs. */
        private fun buildArcs(
            modes: IntArray,
            timePoints: FloatArray,
            values: Array<FloatArray>
        ): Array<Array<androidx.compose.animation.core.n_2>?> {
            // Time points bound the segments, so three points give two segments. values needs at
            // least as many entries as timePoints, because each segment reads values[index + 1].
            val count = timePoints.size - 1
            val arcs = arrayOfNulls<Array<androidx.compose.animation.core.n_2>>(count)
            var lastMode = 1
            var mode = 1
            for (index in 0 until count) {
                // Codes 1 and 2 set mode and lastMode. Code 3 alternates lastMode between 1 and 2,
                // starting at 2. Codes 0, 4 and 5 set mode to 3, 4 and 5 without touching
                // lastMode. Any other code keeps the previous segment's mode. For example, [3, 3,
                // 0] gives modes 2, 1 and 3.
                when (modes[index]) {
                    0 -> mode = 3
                    1 -> {
                        lastMode = 1
                        mode = lastMode
                    }

                    2 -> {
                        lastMode = 2
                        mode = lastMode
                    }

                    3 -> {
                        lastMode = if (lastMode != 1) 1 else 2
                        mode = lastMode
                    }

                    4 -> mode = 4
                    5 -> mode = 5
                }
                val start = values[index]
                val end = values[index + 1]
                val startTime = timePoints[index]
                val endTime = timePoints[index + 1]
                // Arc count is size / 2 rounded up. Four values give two arcs, from the pairs
                // (0,1) and (2,3).
                val arcCount = start.size % 2 + start.size / 2
                val segmentMode = mode
                arcs[index] = Array(arcCount) { arcIndex ->
                    val offset = arcIndex * 2
                    androidx.compose.animation.core.n_2(
                        segmentMode, startTime, endTime, start[offset], start[offset + 1], end[offset],
                        end[offset + 1]
                    )
                }
            }
            return arcs
        }

        // The first name match in this order wins, and an unrecognized product gets a plain
        // Rc.c_2. MySQL, H2 and SQL Server share Rc.d_2 with arguments 1, 0 and 2. An SQLException
        // while reading metadata is rethrown wrapped in PersistenceException.
        private fun platformFor(connection: Connection): Rc.c_2 {
            val databaseProductName: String = try {
                connection.metaData.databaseProductName
            } catch (e: SQLException) {
                throw PersistenceException(e)
            }
            return when {
                databaseProductName.contains("PostgreSQL") -> Rc.k_2()
                databaseProductName.contains("SQLite") -> Rc.o_2()
                databaseProductName.contains("MySQL") -> Rc.d_2(1)
                databaseProductName.contains("H2") -> Rc.d_2(0)
                databaseProductName.contains("HSQL Database Engine") -> Rc.e_2()
                databaseProductName.contains("Apache Derby") -> Rc.b_2()
                databaseProductName.contains("Oracle") -> Rc.j()
                databaseProductName.contains("Microsoft SQL Server") -> Rc.d_2(2)
                else -> Rc.c_2()
            }
        }

        private fun controllerFor(context: Context, session: android.support.v4.media.session.s_2): Any {
            ConcurrentHashMap<Any, Any>()
            val token: MediaSessionCompat.Token = session.a.b
            // SDK 29 and above get a g_2, and lower levels get an f_2; both are built from the
            // session's token.
            return if (Build.VERSION.SDK_INT >= 29) {
                android.support.v4.media.session.g_2(context, token)
            } else {
                android.support.v4.media.session.f_2(context, token)
            }
        }
    }
}
