package app.datasource

import android.content.Context
import android.database.sqlite.SQLiteFullException
import android.util.Log
import androidx.media3.exoplayer.C_2
import androidx.media3.exoplayer.a0_2
import androidx.work.impl.m_2
import app.message.Clearable
import app.tasks2.AppLogger
import app.tasks2.MeasurementApp
import app.tasks2.TaskListener
import app.tasks2.TaskSource
import clock.AppClock
import com.google.android.gms.common.internal.H_2
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.J_2
import com.sendbird.android.auth.internal.utils.i
import com.sendbird.android.auth.internal.utils.k_2
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.j
import entries.ValueEntry
import imaging.ImageUtil
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.a_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.n_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.o_2
import kotlin.reflect.jvm.internal.impl.resolve.constants.f_2
import kotlin.reflect.jvm.internal.impl.types.u_2
import logging.Logger2
import media.Player
import media.Timeline
import media.TimelinePeriod
import media.TimelineWindow
import mediasource.MediaPeriodKey
import mediautil.MediaUtil
import lifecycle.ModalDelegate
import names.ClassKey
import names.SimpleName
import params.SendbirdInitParams
import receivers.TypedReceiver
import requests.OngoingRequest
import selection.Selector
import selection.SelectorImpl
import selection.SelectorProvider
import selection.SelectorRequest
import selection.SelectorState
import values.ValueList
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds a single untyped value in data whose runtime type depends on the constructor used and on
 * kind, and every method casts data to the type it needs. Calling a method on an instance built
 * with another kind throws ClassCastException. The seek and window methods also cast this to C_2,
 * so they work only in subclasses that are C_2. The abstract members are the hooks the concrete
 * methods call back into.
 */
abstract class BaseDataSource(
    val data: Any?,
    val kind: Int
) : o_2,
    SelectorProvider,
    TypedReceiver,
    TaskListener,
    Player,
    a_2,
    ValueList {

    /**
     * Fixes kind at 6 and stores app as data, then passes app to H_2.g once the primary
     * constructor has run.
     */
    constructor(app: MeasurementApp?) : this(app, 6) {
        H_2.g(app)
    }

    /**
     * createData picks the container from kind: 3 gives an ArrayList, 7 a TimelineWindow, 10 a
     * single-thread executor, 13 an identity-based set, and any other value an ArrayDeque.
     */
    constructor(kind: Int) : this(createData(kind), kind)

    constructor(annotations: g_2) : this(annotations, 11)

    constructor(type: u_2) : this(type, 5)

    /**
     * Works only when data is a List, such as the kind 3 ArrayList.
     */
    override fun getItems(): List<*> = data as List<*>

    /**
     * True for an empty list, or for a list whose only element is a ValueEntry that reports
     * isEmpty(). For example, [emptyEntry] gives true, but [emptyEntry, emptyEntry] gives false
     * because the size check fails first.
     */
    override fun isEffectivelyEmpty(): Boolean {
        val values = data as List<*>
        return values.isEmpty() || values.size == 1 && (values[0] as ValueEntry).isEmpty()
    }

    /**
     * Runs the task on the calling thread only when all three are true: the AtomicBoolean in
     * sessionState.c, a false result from sessionState.f(), and cacheStatus.a. Otherwise it
     * returns defaultValue and never calls the task.
     */
    fun addDbJob2(task: com.sendbird.android.internal.caching.a_2, defaultValue: Any?): Any? {
        Logger2.dev("BaseDataSource::addDbJob(). useCaching: ${(sessionState.c as AtomicBoolean).get()}, currentUser: ${sessionState.d()}, db opened: ${(cacheStatus as com.sendbird.android.internal.caching.o_2).a}")
        return if ((sessionState.c as AtomicBoolean).get() && !sessionState.f() && (cacheStatus as com.sendbird.android.internal.caching.o_2).a) {
            runCacheJob(task, defaultValue)
        } else {
            defaultValue
        }
    }

    /**
     * Skips the sessionState checks and needs only cacheStatus.a. With waitForResult it queues the
     * work on the executor held in data, so data must be an ExecutorService (kind 10), and blocks
     * until that work ends.
     */
    fun addDbJobForced2(defaultValue: Any?, waitForResult: Boolean, task: com.sendbird.android.internal.caching.a_2): Any? {
        Logger2.dev("BaseDataSource::addDbJobForced(). db opened: ${(cacheStatus as com.sendbird.android.internal.caching.o_2).a}")
        if (!(cacheStatus as com.sendbird.android.internal.caching.o_2).a) {
            return defaultValue
        }

        if (waitForResult) {
            try {
                // i.J may return null. That case, and any exception from get(), falls through to
                // the catch below.
                val future: Future<*>? = i.J(data as ExecutorService, m_2(this, task, defaultValue, 13))
                if (future != null) {
                    val localValue: Any? = future.get()
                    if (localValue != null) {
                        return localValue
                    }
                }
                // A null future or a null result also lands here. The catch logs the exception,
                // and the method then runs the task directly through runCacheJob on the calling
                // thread.
                throw RejectedExecutionException("dbWorker is not enabled!!")
            } catch (e: Throwable) {
                Logger2.error(e)
            }
        }

        // Reached when waitForResult is false, or after the queued attempt gave nothing.
        return runCacheJob(task, defaultValue)
    }

    /**
     * Needs data to be the MeasurementApp from the first constructor. It calls ensureInitialized
     * on the app's taskSource before verifyThread.
     */
    fun releaseResources() {
        val taskSource: TaskSource = (data as MeasurementApp).taskSource
        MeasurementApp.ensureInitialized(taskSource)
        taskSource.verifyThread()
    }

    /**
     * Collects only String values into the data list and ignores everything else. l() later hands
     * the collected values to setStrings as an array.
     */
    override fun h0(value: Any?) {
        if (value is String) {
            (data as ArrayList<String>).add(value)
        }
    }

    override fun l() {
        setStrings((data as ArrayList<String>).toTypedArray())
    }

    /**
     * Calls O1() and nothing else. The seek methods use it as their outcome when they make no
     * seekInternal call.
     */
    fun handleNoSeekTarget() {
        (this as C_2).O1()
    }

    /**
     * Each of the three window checks returns false for an empty timeline. Otherwise getWindow
     * fills the shared TimelineWindow in data (kind 7) for index n1(), so every call overwrites
     * the previous window's contents.
     */
    fun isCurrentWindowDynamic(): Boolean {
        val exoPlayer = this as C_2
        val timeline: Timeline = exoPlayer.q1()
        return if (timeline.isEmpty()) {
            false
        } else timeline.getWindow(exoPlayer.n1(), (data as TimelineWindow), 0L).isDynamic
    }

    fun isCurrentWindowLive(): Boolean {
        val exoPlayer = this as C_2
        val timeline: Timeline = exoPlayer.q1()
        return if (timeline.isEmpty()) {
            false
        } else timeline.getWindow(exoPlayer.n1(), (data as TimelineWindow), 0L).isLive()
    }

    fun isCurrentWindowSeekable(): Boolean {
        val exoPlayer = this as C_2
        val timeline: Timeline = exoPlayer.q1()
        return if (timeline.isEmpty()) {
            false
        } else timeline.getWindow(exoPlayer.n1(), (data as TimelineWindow), 0L).isSeekable
    }

    /**
     * Reads the boolean at position command in k0.flags.flags after calling O1(). A command
     * outside the array's bounds throws ArrayIndexOutOfBoundsException.
     */
    fun isRendererEnabled(command: Int): Boolean {
        val exoPlayer = this as C_2
        exoPlayer.O1()
        return exoPlayer.k0.flags.flags[command]
    }

    /**
     * Always returns the shared immutable empty map, so callers cannot add to it.
     */
    fun getProperties(): Map<*, *> = Collections.EMPTY_MAP

    /**
     * Runs only for a non-empty timeline when x1() is false. The next index is then computed again
     * from a fresh q1(). A result of -1 gives handleNoSeekTarget, the current index gives
     * seekInternal(current, sentinel, true), and any other index gives seekInternal(target,
     * sentinel, false).
     */
    fun seekToNext() {
        val exoPlayer = this as C_2
        if (!exoPlayer.q1().isEmpty() && !exoPlayer.x1()) {
            val timeline: Timeline = exoPlayer.q1()
            var nextIndex = -1
            if (!timeline.isEmpty()) {
                val currentIndex: Int = exoPlayer.n1()
                exoPlayer.O1()
                val repeatMode: Int = exoPlayer.c0
                // A value of 1 in c0 is passed to the timeline as 0, and every other value passes
                // through unchanged. For example, 2 stays 2.
                val adjustedRepeatMode = if (repeatMode == 1) 0 else repeatMode
                exoPlayer.O1()
                nextIndex = timeline.getNextWindowIndex(currentIndex, exoPlayer.d0, adjustedRepeatMode)
            }
            if (nextIndex != -1) {
                val targetTimeline: Timeline = exoPlayer.q1()
                var targetIndex = -1
                if (!targetTimeline.isEmpty()) {
                    val currentIndex: Int = exoPlayer.n1()
                    exoPlayer.O1()
                    val repeatMode: Int = exoPlayer.c0
                    val adjustedRepeatMode = if (repeatMode == 1) 0 else repeatMode
                    exoPlayer.O1()
                    targetIndex = targetTimeline.getNextWindowIndex(currentIndex, exoPlayer.d0, adjustedRepeatMode)
                }
                if (targetIndex == -1) {
                    handleNoSeekTarget()
                    return
                } else if (targetIndex == exoPlayer.n1()) {
                    seekInternal(exoPlayer.n1(), -9223372036854775807L, true)
                    return
                } else {
                    seekInternal(targetIndex, -9223372036854775807L, false)
                    return
                }
            }
            // With no next window, only a current window that is both live and dynamic is
            // re-sought, using the sentinel position and false.
            if (isCurrentWindowLive() && isCurrentWindowDynamic()) {
                seekInternal(exoPlayer.n1(), -9223372036854775807L, false)
                return
            }
            handleNoSeekTarget()
            return
        }
        handleNoSeekTarget()
    }

    /**
     * A live window that cannot be sought only moves to the previous window, if there is one.
     * Otherwise the method moves to the previous window when o1() is at most T, and in all other
     * cases restarts the current window at 0. For example, with T=3000 and a previous window,
     * o1()=2500 goes back a window, while o1()=5000 seeks the current window to 0.
     */
    fun seekToPrevious() {
        val exoPlayer = this as C_2
        if (!exoPlayer.q1().isEmpty() && !exoPlayer.x1()) {
            val timeline: Timeline = exoPlayer.q1()
            var previousIndex = -1
            if (!timeline.isEmpty()) {
                val currentIndex: Int = exoPlayer.n1()
                exoPlayer.O1()
                val repeatMode: Int = exoPlayer.c0
                val adjustedRepeatMode = if (repeatMode == 1) 0 else repeatMode
                exoPlayer.O1()
                previousIndex = timeline.getPreviousWindowIndex(currentIndex, exoPlayer.d0, adjustedRepeatMode)
            }
            // Computed once and reused by both branches below.
            val hasPrevious = previousIndex != -1
            if (isCurrentWindowLive() && !isCurrentWindowSeekable()) {
                if (hasPrevious) {
                    val targetTimeline: Timeline = exoPlayer.q1()
                    var targetIndex = -1
                    if (!targetTimeline.isEmpty()) {
                        val currentIndex: Int = exoPlayer.n1()
                        exoPlayer.O1()
                        val repeatMode: Int = exoPlayer.c0
                        val adjustedRepeatMode = if (repeatMode == 1) 0 else repeatMode
                        exoPlayer.O1()
                        targetIndex = targetTimeline.getPreviousWindowIndex(currentIndex, exoPlayer.d0, adjustedRepeatMode)
                    }

                    if (targetIndex == -1) {
                        handleNoSeekTarget()
                        return
                    } else if (targetIndex == exoPlayer.n1()) {
                        seekInternal(exoPlayer.n1(), -9223372036854775807L, true)
                        return
                    } else {
                        seekInternal(targetIndex, -9223372036854775807L, false)
                        return
                    }
                }

                handleNoSeekTarget()
                return
            }

            if (hasPrevious) {
                val position: Long = exoPlayer.o1()
                exoPlayer.O1()
                if (position <= exoPlayer.T) {
                    val targetTimeline: Timeline = exoPlayer.q1()
                    var targetIndex = -1
                    if (!targetTimeline.isEmpty()) {
                        val currentIndex: Int = exoPlayer.n1()
                        exoPlayer.O1()
                        val repeatMode: Int = exoPlayer.c0
                        val adjustedRepeatMode = if (repeatMode == 1) 0 else repeatMode
                        exoPlayer.O1()
                        targetIndex = targetTimeline.getPreviousWindowIndex(currentIndex, exoPlayer.d0, adjustedRepeatMode)
                    }
                    if (targetIndex == -1) {
                        handleNoSeekTarget()
                        return
                    } else if (targetIndex == exoPlayer.n1()) {
                        seekInternal(exoPlayer.n1(), -9223372036854775807L, true)
                        return
                    } else {
                        seekInternal(targetIndex, -9223372036854775807L, false)
                        return
                    }
                }
            }

            // Reached when there is no previous window, or when the position is past T.
            seekInternal(exoPlayer.n1(), 0L, false)
            return
        }
        handleNoSeekTarget()
    }

    /**
     * The target is o1() plus offsetMs, clamped to the duration unless the duration equals the
     * sentinel -9223372036854775807L, and then floored at 0. For example, o1()=10000 with offset
     * -15000 gives 0, and offset +15000 with a duration of 20000 gives 20000.
     */
    fun seekToWithOffset(command: Int, offsetMs: Long) {
        val exoPlayer = this as C_2
        var position: Long = exoPlayer.o1() + offsetMs
        exoPlayer.O1()
        val duration: Long = if (exoPlayer.x1()) {
            val playbackInfo: a0_2 = exoPlayer.C0
            val periodId: MediaPeriodKey = playbackInfo.b
            val timeline: Timeline = playbackInfo.a
            val periodUid = periodId.periodUid
            val period: TimelinePeriod = exoPlayer.K
            // Fills the reused period object K in place. Its ad duration for groupIndex and
            // indexInGroup is then read and passed through MediaUtil.usToMs.
            timeline.getPeriodByUid(periodUid, period)
            MediaUtil.usToMs(period.getAdDurationUs(periodId.groupIndex, periodId.indexInGroup))
        } else {
            exoPlayer.getDurationUs()
        }
        if (duration != -9223372036854775807L) {
            position = Math.min(position, duration)
        }
        seekInternal(exoPlayer.n1(), Math.max(position, 0L), false)
    }

    /**
     * A non-null task result replaces defaultValue, and a null result or a missing handle keeps
     * it. Exceptions are not rethrown: SQLiteFullException reaches clearCachedData with false, and
     * any other Throwable with true. The SQLiteFullException catch must stay above the Throwable
     * catch, or it would never be reached.
     */
    fun runCacheJob(task: com.sendbird.android.internal.caching.a_2, defaultValue: Any?): Any? {
        var value: Any? = defaultValue
        try {
            Logger2.dev("BaseDataSource::run(). db opened: ${(cacheStatus as com.sendbird.android.internal.caching.o_2).a}")
            if ((cacheStatus as com.sendbird.android.internal.caching.o_2).a) {
                val handle: Clearable? = getDatabaseHandle()
                if (handle != null) {
                    val local: Any? = task.e(handle)
                    if (local != null) {
                        value = local
                    }
                }
            }
        } catch (e: SQLiteFullException) {
            clearCachedData(e, false)
        } catch (throwable: Throwable) {
            clearCachedData(throwable, true)
        }
        return value
    }

    /**
     * Synchronized, and compareAndSet lets only the first call after sessionState.c was true do
     * the work. Later calls only log the stack trace. Setting the flag to false also makes
     * addDbJob2 return its default from then on. j.a receives the context from sessionState.a, and
     * its result is only logged.
     */
    @Synchronized
    fun clearCachedData(e: Throwable, shouldDeleteAllData: Boolean) {
        Logger2.warn(Log.getStackTraceString(e))
        if ((sessionState.c as AtomicBoolean).compareAndSet(true, false)) {
            Logger2.dev("clearCachedData: $shouldDeleteAllData")
            if (shouldDeleteAllData) {
                val e2: SendbirdException? = j.a((sessionState.a as SendbirdInitParams).context, null)
                Logger2.info("++ clearing cached data finished.")
                Logger2.dev("++ clearing cached data error: ${Log.getStackTraceString(e2)}")
            }
        }
    }

    /**
     * Keeps at most 20 requests and drops new ones once full, so the oldest 20 remain. For
     * example, a 21st offer is ignored.
     */
    fun addRecentEvent(message: OngoingRequest) {
        val deque = data as ArrayDeque<OngoingRequest>
        if (deque.size < 20) {
            deque.offer(message)
        }
    }

    /**
     * Ignores request and always wraps the SelectorState held in data.
     */
    override fun createSelector(request: SelectorRequest): Selector = SelectorImpl(data as SelectorState, 2)

    /**
     * Size is read before the change, so the hooks fire only on the 0→1 and 1→0 transitions.
     * Adding a second entry, or removing an absent one, fires nothing. With the kind 13 identity
     * set, equal but distinct objects count as separate entries.
     */
    fun updateRegistration(entry: Any?, add: Boolean) {
        val set = data as MutableSet<Any?>
        val size = set.size
        if (add) {
            set.add(entry)
            if (size == 0) {
                onFirstListenerAdded()
            }
        } else if (set.remove(entry) && size == 1) {
            onLastListenerRemoved()
        }
    }

    /**
     * Returns the sentinel -9223372036854775807L for an empty timeline. Otherwise it passes the
     * current window's durationUs through MediaUtil.usToMs. seekToWithOffset treats that sentinel
     * as "do not clamp".
     */
    fun getDurationUs(): Long {
        val exoPlayer = this as C_2
        val timeline: Timeline = exoPlayer.q1()
        return if (timeline.isEmpty()) {
            -9223372036854775807L
        } else {
            MediaUtil.usToMs(timeline.getWindow(exoPlayer.n1(), data as TimelineWindow, 0L).durationUs)
        }
    }

    /**
     * Always returns null.
     */
    override fun o(classId: ClassKey): n_2? = null

    override fun getAnnotations(): g_2 = data as g_2

    override fun getType(): u_2 = data as u_2

    /**
     * This and the next four getters always throw NullPointerException when called.
     */
    override fun getContext(): Context = throw NullPointerException()

    override fun getSource(): AppLogger = throw NullPointerException()

    override fun getTextOutput(): AppClock = throw NullPointerException()

    override fun getTrackSelector(): ModalDelegate = throw NullPointerException()

    override fun getUnderlyingSource(): TaskSource = throw NullPointerException()

    /**
     * This and u0 ignore their arguments and do nothing.
     */
    override fun s0(classId: ClassKey, name: SimpleName) {}

    override fun u0(value: f_2) {}

    /**
     * Only kind 12 gets a custom form. A list [a, b] prints "values=[a, b]", and an empty list
     * prints an empty string.
     */
    override fun toString(): String {
        return when (kind) {
            12 -> {
                val builder = StringBuilder()
                val items = data as List<*>
                if (items.isNotEmpty()) {
                    builder.append("values=")
                    builder.append(items.toTypedArray().contentToString())
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }

    abstract fun createKey(format: J_2): J_2

    /**
     * Its c field must be an AtomicBoolean and its a field a SendbirdInitParams for addDbJob2 and
     * clearCachedData to work.
     */
    abstract val sessionState: com.sendbird.android.internal.main.d_2

    /**
     * Returning null makes runCacheJob return its default without calling the task.
     */
    abstract fun getDatabaseHandle(): Clearable?

    abstract val cacheStatus: com.sendbird.android.internal.caching.k_2

    /**
     * Called by updateRegistration when the set goes from empty to one entry;
     * onLastListenerRemoved is its counterpart for the reverse transition.
     */
    abstract fun onFirstListenerAdded()

    abstract fun onLastListenerRemoved()

    @Throws(InvalidProtocolBufferException::class)
    abstract fun parseKeyFormat(bytes: ByteString): J_2

    /**
     * positionMs is either a millisecond position or the sentinel. repeatCurrent is true only when
     * the target index equals the current index.
     */
    abstract fun seekInternal(index: Int, positionMs: Long, repeatCurrent: Boolean)

    @Throws(GeneralSecurityException::class)
    abstract fun validateKeyFormat(format: J_2)

    /**
     * Receives the Strings that h0 collected, in insertion order.
     */
    abstract fun setStrings(values: Array<String>)

    companion object {
        private fun createData(kind: Int): Any = when (kind) {
            3 -> ArrayList<Any?>()
            7 -> TimelineWindow()
            10 -> Executors.newSingleThreadExecutor(k_2("bds-db"))
            13 -> Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
            else -> {
                // reads the shared char table before the queue is built
                ImageUtil.CHAR_TABLE
                // The initial capacity of 20 matches the limit that addRecentEvent enforces.
                ArrayDeque<Any?>(20)
            }
        }
    }
}
