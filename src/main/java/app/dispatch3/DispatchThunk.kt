/*
 * Maps an integer id to one fixed action on an untyped target, so a single ZeroArgCallback type
 * can stand for many small callbacks. invoke casts target to the type the chosen branch needs, so
 * an id paired with the wrong target fails at call time rather than at construction. Most branches
 * make one delegating call, send a fixed action to a view model, or drive a window controller
 * picked by SDK level. The longer branches enqueue or reschedule work inside database
 * transactions, size a two-level memory cache from the device's memory class, and decode a still
 * image or a GIF from a buffered source. No state is kept between calls, since id and target are
 * fixed vals.
 */
package app.dispatch3

import animation.AnimationCallbacks
import app.compose.utils.ComposeHelpers
import app.coil.request.ImageOptions
import app.coil.request.RequestUtils
import app.coil.request.SizeKey
import app.dispatch2.VariantHolder
import app.tasks2.ContextHolder
import bridge.SessionBridge
import content.ServiceLookup
import decodesupport.DecodeUtils
import exif.ExifReader
import exifstream.ExifDataStream
import functions.ZeroArgCallback
import io.SourceInputStream
import io.Sources
import jobs.JobSchedulerUtils
import jobs.NotificationHelper
import memorycache.StrongCache
import memorycache.TwoLevelMemoryCache
import sources.SourceUtils
import stats.StatCollector

import android.app.ActivityManager
import android.app.DownloadManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.telephony.TelephonyManager
import android.view.WindowManager

import androidx.compose.ui.platform.K0_2
import androidx.compose.ui.platform.g0_2
import androidx.core.view.B0_2
import androidx.core.view.C0_2
import androidx.core.view.D0_2
import androidx.lifecycle.e0_2
import androidx.lifecycle.v_2
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool
import androidx.work.impl.A_2
import androidx.work.impl.u_2
import androidx.work.impl.utils.c_2
import androidx.work.impl.utils.d_2

import coil3.gif.PixelOpacity
import coil3.o_2
import coil3.size.Precision

import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.sessions.ProcessDataManagerImpl
import com.google.firebase.sessions.UuidGenerator
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.fan.handler.DeviceInfoHandler
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.ChatBackgroundAction
import com.mimeza.fromm.feature.chat.screen.fan.setting.background.ChatBackgroundViewModel
import com.mimeza.fromm.feature.fan.auth.screen.phone.PhoneAction
import com.mimeza.fromm.feature.fan.auth.screen.phone.PhoneViewModel
import com.mimeza.fromm.feature.fan.profile.ArtiProfileActivity
import com.mimeza.fromm.feature.fan.profile.MyProfileActivity
import com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusAction
import com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusViewModel
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.MyEmoticonAction
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.MyEmoticonViewModel
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalAction
import com.mimeza.fromm.feature.fan.settings.screen.withdrawal.WithdrawalViewModel
import com.mimeza.fromm.feature.frienddetail.FriendDetailActivity
import com.mimeza.fromm.feature.inappweb.browser.AudioPlayingTick
import com.mimeza.fromm.feature.inappweb.web.ShareAction
import com.mimeza.fromm.feature.inappweb.web.WebViewViewModel
import com.mimeza.fromm.feature.live.LiveActivity
import com.mimeza.fromm.feature.live.utils.rootencoder.RootEncoderCameraController

import java.util.concurrent.Callable

import kotlin.math.max
import kotlin.math.min

// Runs one of several small callbacks, chosen by [id], against [target].
class DispatchThunk(val id: Int, val target: Any?) : ZeroArgCallback {
    /**
     * Dispatches on id once per call; branches that only act yield Unit, the rest return the value
     * they build, such as a cache, a decode result or a system service, so callers must know which
     * id they created to use the result.
     */
    override fun invoke(): Any? =
        when (id) {
            0 -> {
                val activity = target as FriendDetailActivity
                // Opens a fixed address through the activity's appFeature, passing the activity
                // itself as the second argument.
                activity.appFeature.openUrl("https://play.google.com/store/account/subscriptions", activity)
                Unit
            }
            1 -> {
                val activity = target as LiveActivity
                val window = activity.window
                val decorView = activity.window.decorView
                // A helper built from the decor view is passed, with the window, to a controller
                // chosen by SDK level below; ids 21 and 22 repeat this sequence for other
                // activities.
                val keyboardController = androidx.compose.foundation.text.r_2(decorView)
                // Three tiers: SDK 35 and above builds D0_2, 30 through 34 builds C0_2, anything
                // lower builds B0_2; j(false) is then called on whichever was built.
                val sdkInt = Build.VERSION.SDK_INT
                (if (sdkInt >= 35) {
                    D0_2(window, keyboardController)
                } else if (sdkInt >= 30) {
                    C0_2(window, keyboardController)
                } else {
                    B0_2(window, keyboardController)
                }).j(false)
                Unit
            }
            // Returns the target unchanged, so invoking this thunk simply yields the captured
            // object.
            2 -> target
            // Ids 3 through 7 each cast the target and hand it to one static call, returning that
            // call's result.
            3 -> v_2.g(target as e0_2)
            4 -> RoomDatabase.d(target as Runnable)
            5 -> RoomDatabase.b(target as Callable<*>)
            6 -> SharedSQLiteStatement.a(target as SharedSQLiteStatement)
            7 -> AndroidSQLiteDriverConnectionPool.a(target as AndroidSQLiteDriverConnectionPool)
            8 -> {
                // The continuation's own ids are copied into a set, so the check can compare them
                // against the prerequisite ids from u_2.D without touching operation.n.
                val operation = target as u_2
                val workManager = operation.j
                val ids = HashSet<String>()
                ids.addAll(operation.n)
                val prerequisiteIds = u_2.D(operation)
                // A cycle exists when one of this continuation's own ids is also among its prerequisites.
                var hasCycles = false
                // Example: own ids {a, b} with prerequisites {c, a} match a and throw; with
                // prerequisites {c} the loop reaches the end, clears the copied ids and goes on.
                // The check runs before any database work, so a cyclic continuation writes
                // nothing.
                val iterator = ids.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        ids.removeAll(operation.n)
                        break
                    }
                    if (prerequisiteIds.contains(iterator.next())) {
                        hasCycles = true
                        break
                    }
                }
                if (hasCycles) {
                    throw IllegalStateException("WorkContinuation has cycles ($operation)")
                }
                val workDatabase = workManager.j_2
                val configuration = workManager.i
                // c_2.b and d_2.a run in one transaction; if either throws,
                // setTransactionSuccessful is skipped, endTransaction in finally rolls the writes
                // back, and the exception leaves invoke.
                workDatabase.beginTransaction()
                val enqueued = try {
                    c_2.b(workDatabase, configuration, operation)
                    val needsScheduling = d_2.a(operation)
                    workDatabase.setTransactionSuccessful()
                    // The result of d_2.a is what the try block yields, and it decides below
                    // whether r_2.b runs.
                    needsScheduling
                } finally {
                    workDatabase.endTransaction()
                }
                // r_2.b is called only after the transaction has ended, so it sees committed rows,
                // and only when d_2.a reported true.
                if (enqueued) {
                    androidx.work.impl.r_2.b(configuration, workManager.j_2, workManager.l)
                }
                Unit
            }
            9 -> {
                val manager = target as A_2
                val workDatabase = manager.j_2
                val context = manager.h
                // On SDK 34 and above every job of the scheduler returned by NotificationHelper is
                // cancelled first; the per-job loop below then runs on every SDK level.
                if (Build.VERSION.SDK_INT >= 34) {
                    NotificationHelper.getJobScheduler(context).cancelAll()
                }
                // The scheduler may be null here; it is passed on as is, and the cancel loop runs
                // only when getPendingJobs returns a non-empty list.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = JobSchedulerUtils.getPendingJobs(context, jobScheduler)
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (jobInfo in pendingJobs) {
                        JobSchedulerUtils.cancelJob(jobScheduler, (jobInfo as JobInfo).id)
                    }
                }
                val workSpecStore = workDatabase.l()
                val database = workSpecStore.database
                // The reset statement is released in the outer finally even if the transaction
                // fails, while the inner finally always ends the transaction; the update commits
                // only if executeUpdateDelete returns normally.
                database.assertNotSuspendingTransaction()
                val resetStatement = workSpecStore.resetScheduledStatement
                val statement = resetStatement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    resetStatement.release(statement)
                }
                // Rescheduling runs last, after old jobs are cancelled and the stored state has
                // been reset, so it works from the reset rows.
                androidx.work.impl.r_2.b(manager.i, workDatabase, manager.l)
                Unit
            }
            // Wraps the pair into a one-element list.
            10 -> ComposeHelpers.singletonListOf(target as Pair<Any?, Any?>)
            11 -> {
                val context = (target as ContextHolder).context as Context
                // The share is 0.2 of the memory class, or 0.15 on a low-RAM device; if the
                // ActivityManager lookup throws, the 0.2 default stays.
                var percentForApproximateAvailableMemory = 0.2
                try {
                    val activityManager = ServiceLookup.getSystemService(context, ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percentForApproximateAvailableMemory = 0.15
                    }
                } catch (_: Exception) {
                }
                if (!(0.0 <= percentForApproximateAvailableMemory) || !(percentForApproximateAvailableMemory <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                val weakCache = StatCollector(5)
                // If the lookup or the class read throws, 256 MB is assumed.
                var memoryClassMegabytes = 256
                try {
                    val activityManager = ServiceLookup.getSystemService(context, ActivityManager::class.java)!!
                    // 0x100000 is the large-heap application flag.
                    memoryClassMegabytes = if ((context.applicationInfo.flags and 0x100000) != 0) {
                        activityManager.largeMemoryClass
                    } else {
                        activityManager.memoryClass
                    }
                } catch (_: Exception) {
                }
                // Megabytes become bytes and the product truncates to whole bytes. Example: class
                // 256 at 0.2 gives 0.2 × 268435456 = 53687091.2, kept as 53687091; a low-RAM
                // device with class 128 gives 0.15 × 134217728 = 20132659.2, kept as 20132659.
                val memoryCacheSize = (percentForApproximateAvailableMemory * (memoryClassMegabytes * 1048576L)).toLong()
                // The strong level and TwoLevelMemoryCache receive the same weakCache instance, so
                // both levels share it; a zero or negative size selects SessionBridge instead of
                // VariantHolder.
                val strongCache: StrongCache =
                    if (memoryCacheSize > 0L) VariantHolder(memoryCacheSize, weakCache) else SessionBridge(weakCache, 13)
                TwoLevelMemoryCache(strongCache, weakCache)
            }
            12 -> {
                val input = target as coil3.decode.d_2
                val outOptions = BitmapFactory.Options()
                val options: ImageOptions = input.b
                // Reads go through b_2, which keeps the exception from a failed read in field c;
                // that field is checked after each pass over the stream and rethrown, so a read
                // failure surfaces as itself rather than as a missing or partial result.
                val exceptionCatchingSource = coil3.decode.b_2(input.a.Z())
                // peek() lets the bounds pass and the EXIF pass read ahead without consuming the
                // buffered bytes, so the final decode still starts at the first byte.
                val source = Sources.buffer(exceptionCatchingSource)
                // This first pass fills only the out fields such as size, mime type and config; no
                // pixels are allocated.
                outOptions.inJustDecodeBounds = true
                BitmapFactory.decodeStream(SourceInputStream(source.peek(), 1), null, outOptions)
                val boundsException = exceptionCatchingSource.c as Exception?
                if (boundsException != null) {
                    throw boundsException
                }
                outOptions.inJustDecodeBounds = false
                val outMimeType = outOptions.outMimeType
                // When input.d.a is 0, EXIF is read only for JPEG, WebP, HEIC and HEIF, and an
                // unknown mime type skips it; any other value reads it for every type.
                val readExif = when (input.d.a) {
                    0 -> outMimeType != null && (outMimeType == "image/jpeg" ||
                        outMimeType == "image/webp" ||
                        outMimeType == "image/heic" ||
                        outMimeType == "image/heif")
                    else -> true
                }
                val exifData = if (readExif) {
                    val exifReader = ExifReader(ExifDataStream(SourceInputStream(source.peek(), 1)))
                    val orientation = exifReader.getOrientation()
                    // Orientation 2 mirrors only, 3 rotates 180, 4 mirrors and rotates 180, 5
                    // mirrors and rotates 270, 6 rotates 90, 7 mirrors and rotates 90, 8 rotates
                    // 270; any other value gives neither.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val rotationDegrees = when (exifReader.getOrientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    coil3.decode.j(rotationDegrees, isFlipped)
                } else {
                    // Without EXIF the preset j.c is used, and its fields b and a are read below
                    // as rotation and flip just as for a computed value.
                    coil3.decode.j.c
                }
                val rotationDegrees = exifData.b
                val isFlipped = exifData.a
                val exifException = exceptionCatchingSource.c as Exception?
                if (exifException != null) {
                    throw exifException
                }
                // Bitmaps from this decode are immutable.
                outOptions.inMutable = false
                // The preferred color space is set only when getColorSpace yields one; otherwise
                // BitmapFactory's default is left.
                val colorSpace: ColorSpace? = RequestUtils.getColorSpace(options)
                val context = options.context
                if (colorSpace != null) {
                    outOptions.inPreferredColorSpace = o_2.e(options, RequestUtils.COLOR_SPACE) as ColorSpace?
                }
                outOptions.inPremultiplied = o_2.e(options, RequestUtils.PREMULTIPLIED) as Boolean
                // A flipped or rotated image is redrawn onto a new bitmap later, so a null config,
                // or one that f_2.h accepts, is replaced with ARGB_8888 here.
                var config = o_2.e(options, RequestUtils.BITMAP_CONFIG) as Bitmap.Config?
                if ((isFlipped || rotationDegrees > 0) && (config == null || coil3.util.f_2.h(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // The RGB_565 downgrade applies only to JPEG and only when the config is ARGB_8888
                // at this point, including one just forced above.
                if (o_2.e(options, RequestUtils.ALLOW_RGB565) as Boolean && config == Bitmap.Config.ARGB_8888 &&
                    outOptions.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                // A source whose bounds pass reported RGBA_F16 keeps that config unless HARDWARE
                // was requested.
                outOptions.inPreferredConfig =
                    if (outOptions.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }
                val widthPx = outOptions.outWidth
                val heightPx = outOptions.outHeight
                // Non-positive bounds mean the size is unknown, so the else branch decodes at full
                // size with no scaling.
                if (widthPx > 0 && heightPx > 0) {
                    // For 90 and 270 degrees width and height swap, so targets are computed for
                    // the image as it will be shown.
                    val rotatedWidthPx = if (rotationDegrees != 90 && rotationDegrees != 270) widthPx else heightPx
                    val rotatedHeightPx = if (rotationDegrees != 90 && rotationDegrees != 270) heightPx else widthPx
                    val scale = options.scale
                    // The destination size comes back packed: width in the high 32 bits, height in the low 32 bits.
                    val dstSize = DecodeUtils.computeDstSize(
                        rotatedWidthPx,
                        rotatedHeightPx,
                        options.size,
                        scale,
                        o_2.e(options, SizeKey.key),
                    )
                    val dstWidthPx = (dstSize shr 32).toInt()
                    val dstHeightPx = (dstSize and 0xffffffffL).toInt()
                    // Each sample size is the largest power of two not above the integer ratio of
                    // source to target; a target larger than the source gives ratio 0,
                    // highestOneBit yields 0, and the clamp below raises it to 1.
                    val widthSampleSize = Integer.highestOneBit(rotatedWidthPx / dstWidthPx)
                    val heightSampleSize = Integer.highestOneBit(rotatedHeightPx / dstHeightPx)
                    // Example: rotated 3000 × 4000 into 500 × 500 gives ratios 6 and 8, so sample
                    // sizes 4 and 8; ordinal 0 takes 4, ordinal 1 takes 8.
                    var sampleSize = when (scale.ordinal) {
                        0 -> min(widthSampleSize, heightSampleSize)
                        1 -> max(widthSampleSize, heightSampleSize)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    outOptions.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    // The remaining scale is measured against the sampled size. Continuing with
                    // sample 4: 500 / 750 ≈ 0.667 and 500 / 1000 = 0.5; ordinal 0 takes 0.667,
                    // ordinal 1 takes 0.5.
                    val scaleWidth = dstWidthPx / (rotatedWidthPx / sample)
                    val scaleHeight = dstHeightPx / (rotatedHeightPx / sample)
                    var scaleFactor = when (scale.ordinal) {
                        0 -> max(scaleWidth, scaleHeight)
                        1 -> min(scaleWidth, scaleHeight)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // With INEXACT precision the decode never upscales; a factor below 1 is kept.
                    if (options.precision == Precision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val unscaled = scaleFactor == 1.0
                    // Scaling is expressed as BitmapFactory's density ratio, with Int.MAX_VALUE on
                    // one side giving the ratio as many integer steps as an Int allows. Example:
                    // factor 0.667 sets inTargetDensity to about two thirds of Int.MAX_VALUE;
                    // factor 2 sets inDensity to about half of it.
                    outOptions.inScaled = !unscaled
                    if (!unscaled) {
                        if (scaleFactor > 1.0) {
                            outOptions.inDensity = ComposeHelpers.roundDoubleToInt(Int.MAX_VALUE / scaleFactor)
                            outOptions.inTargetDensity = Int.MAX_VALUE
                        } else {
                            outOptions.inDensity = Int.MAX_VALUE
                            outOptions.inTargetDensity = ComposeHelpers.roundDoubleToInt(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    outOptions.inSampleSize = 1
                    outOptions.inScaled = false
                }
                // The final decode consumes the source, and use closes it whether decoding returns
                // or throws.
                val decodedBitmap = source.use { BitmapFactory.decodeStream(SourceInputStream(it, 1), null, outOptions) }
                val decodeException = exceptionCatchingSource.c as Exception?
                if (decodeException != null) {
                    throw decodeException
                }
                // A null bitmap with no captured read exception means the bytes could not be
                // decoded as an image.
                if (decodedBitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                var bitmap: Bitmap = decodedBitmap
                // Matching the display density means the BitmapDrawable built below does not
                // rescale the bitmap for the screen.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotationDegrees > 0) {
                    // Mirroring is applied before rotation, both about the center; the mapped
                    // bounds can then lie off the origin, so the matrix is shifted back to put
                    // their corner at (0, 0) on the new canvas.
                    val matrix = Matrix()
                    val px = bitmap.width / 2.0f
                    val py = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, px, py)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), px, py)
                    }
                    val mappedBounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(mappedBounds)
                    val left = mappedBounds.left
                    if (left != 0.0f || mappedBounds.top != 0.0f) {
                        matrix.postTranslate(-left, -mappedBounds.top)
                    }
                    // 90 and 270 degrees swap the output dimensions; a null config falls back to
                    // ARGB_8888.
                    val rotatedBitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(rotatedBitmap).drawBitmap(bitmap, matrix, coil3.decode.l_2.a)
                    // The decoded bitmap is recycled once drawn onto the new one, so only the
                    // transformed bitmap is kept.
                    bitmap.recycle()
                    bitmap = rotatedBitmap
                }
                val resources = context.resources
                val image = o_2.c(BitmapDrawable(resources, bitmap))
                // The flag is true when the image was sampled down or density-scaled, meaning the
                // result is not the image at full size.
                coil3.decode.g_2(image, outOptions.inSampleSize > 1 || outOptions.inScaled)
            }
            13 -> {
                val input = target as coil3.gif.e_2
                val options: ImageOptions = input.b
                // The whole source is read by Movie.decodeStream and closed after use; a null
                // movie or one with a non-positive side is rejected.
                val source = SourceUtils.toSource(input.a, true)
                val movie = source.use { Movie.decodeStream(it.Z().inputStream()) }
                if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                    throw IllegalStateException("Failed to decode GIF.")
                }
                // Order of choice: RGB_565 for an opaque movie when ALLOW_RGB565 is set, else
                // ARGB_8888 when f_2.h accepts the requested config, else the requested
                // BITMAP_CONFIG itself.
                val config =
                    if (movie.isOpaque() && (o_2.e(options, RequestUtils.ALLOW_RGB565) as Boolean)) {
                        Bitmap.Config.RGB_565
                    } else if (coil3.util.f_2.h(RequestUtils.getBitmapConfig(options))) {
                        Bitmap.Config.ARGB_8888
                    } else {
                        o_2.e(options, RequestUtils.BITMAP_CONFIG) as Bitmap.Config
                    }
                val drawable = coil3.gif.g_2(movie, config, options.scale)
                // -1 and anything above it are accepted; anything below -1 throws before the
                // drawable is configured further.
                val repeatCount = (o_2.e(options, coil3.gif.f_2.a) as Number).toInt()
                if (repeatCount < -1) {
                    throw IllegalArgumentException("Invalid repeatCount: $repeatCount")
                }
                drawable.L = repeatCount
                // An AnimationCallbacks entry is added only when at least one of the start or end
                // callbacks is set.
                val onStart = o_2.e(options, coil3.gif.f_2.c) as ZeroArgCallback?
                val onEnd = o_2.e(options, coil3.gif.f_2.d) as ZeroArgCallback?
                if (onStart != null || onEnd != null) {
                    drawable.e.add(AnimationCallbacks(onStart, onEnd))
                }
                // Any non-null value stored under this key fails the cast.
                if (o_2.e(options, coil3.gif.f_2.b) != null) {
                    throw ClassCastException()
                }
                // After M, N and O are set, invalidateSelf asks for a redraw with the new state;
                // the result's flag is false, as nothing here samples or scales the movie.
                drawable.M = null
                drawable.N = PixelOpacity.UNCHANGED
                drawable.O = false
                drawable.invalidateSelf()
                coil3.decode.g_2(o_2.c(drawable), false)
            }
            // Reads a value through a chain of fields and casts it to h_2 from coil3.disk.
            14 -> (target as coil3.r_2).a.d.value as coil3.disk.h_2
            15 -> {
                (target as ConfigUpdateListenerRegistration).remove()
                Unit
            }
            16 -> ProcessDataManagerImpl.c(target as UuidGenerator)
            // Ids 17, 18 and 27 fetch a system service from the target's context and return it.
            17 -> (target as DownloadHelper).let { downloadHelper ->
                downloadHelper.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            }
            18 -> (target as DeviceInfoHandler).let { handler ->
                handler.context.getSystemService(TelephonyManager::class.java)
            }
            // Ids 19, 20, 23, 25, 26 and 28 each send one fixed action to a view model and return
            // Unit.
            19 -> {
                (target as ChatBackgroundViewModel).handleAction(ChatBackgroundAction.Initialize)
                Unit
            }
            20 -> {
                (target as PhoneViewModel).handleAction(PhoneAction.Submit)
                Unit
            }
            // Same SDK-tiered sequence as id 1, applied to this activity's window.
            21 -> {
                val activity = target as ArtiProfileActivity
                val window = activity.window
                val decorView = activity.window.decorView
                val keyboardController = androidx.compose.foundation.text.r_2(decorView)
                val sdkInt = Build.VERSION.SDK_INT
                (if (sdkInt >= 35) {
                    D0_2(window, keyboardController)
                } else if (sdkInt >= 30) {
                    C0_2(window, keyboardController)
                } else {
                    B0_2(window, keyboardController)
                }).j(false)
                Unit
            }
            22 -> {
                val activity = target as MyProfileActivity
                val window = activity.window
                val decorView = activity.window.decorView
                val keyboardController = androidx.compose.foundation.text.r_2(decorView)
                val sdkInt = Build.VERSION.SDK_INT
                (if (sdkInt >= 35) {
                    D0_2(window, keyboardController)
                } else if (sdkInt >= 30) {
                    C0_2(window, keyboardController)
                } else {
                    B0_2(window, keyboardController)
                }).j(false)
                Unit
            }
            23 -> {
                (target as EditStatusViewModel).handleAction(EditStatusAction.Save)
                Unit
            }
            24 -> {
                // A null target is allowed here and does nothing; a non-null one must also be a
                // g0_2.
                val platformView = target as K0_2?
                if (platformView != null) {
                    (platformView as g0_2).a()
                }
                Unit
            }
            25 -> {
                (target as MyEmoticonViewModel).handleAction(MyEmoticonAction.Load)
                Unit
            }
            26 -> {
                (target as WithdrawalViewModel).handleAction(WithdrawalAction.Request)
                Unit
            }
            27 -> (target as AudioPlayingTick).let { tick ->
                tick.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }
            28 -> {
                (target as WebViewViewModel).handleAction(ShareAction.Default)
                Unit
            }
            else -> {
                // Reached by any id not matched above, negative ones included; current is cleared
                // before onReset runs, so the callback sees the cleared state.
                val controller = target as RootEncoderCameraController
                controller.current = null
                controller.onReset.invoke()
                Unit
            }
        }
}
