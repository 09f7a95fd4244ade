/*
 * Gives one class several unrelated jobs, picked by the constructor that fills target and flag:
 * text-direction detection, writing numbers, chars and JSON-quoted strings into a char buffer,
 * grouping cached messages under a lock, running or posting tasks through a main-thread Handler,
 * logging billing events, and appending comma-separated lengths. Each method casts target to the
 * type it needs, so calling a method on an instance built for another job fails with
 * ClassCastException. The flag field means something different for each job. The kind field is
 * read only by toString.
 */
package app.json

import android.os.Handler
import android.os.Looper

import com.google.android.datatransport.Priority
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzhe
import com.google.firebase.crashlytics.internal.metadata.QueueFile.ElementReader
import com.mimeza.fromm.feature.live.screen.access.ScheduleCallback

import app.message.Clearable
import app.message.MessageDao
import bidi.DirectionAlgorithm
import com.sendbird.android.internal.caching.a_2
import com.sendbird.android.internal.caching.m_2
import com.sendbird.android.message.e_2
import events.LoggedEvent
import logging.Logger
import transport.EventTransport

import java.io.InputStream
import java.util.ArrayList

open class JsonWriter : ElementReader, a_2 {
    @JvmField
    var kind: Int = 0
    @JvmField
    var target: Any? = null
    @JvmField
    var flag: Boolean = false

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Starting flag at true makes the first read() call skip the ", " separator.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = true
    }

    constructor(target: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    /**
     * Instances built here are the ones e() works with, since e() casts target to m_2.
     */
    constructor(isManualBuild: Boolean, target: m_2) {
        this.kind = 4
        this.flag = isManualBuild
        this.target = target
    }

    /**
     * The Handler posts to the main looper and is what postOrRun sends to; flag starts false so
     * the first call runs directly.
     */
    constructor() {
        this.kind = 0
        this.target = Handler(Looper.getMainLooper(), MainThreadCallback(0))
    }

    /**
     * Here flag is the fallback answer isRightToLeft gives when no character decides the
     * direction.
     */
    constructor(target: DirectionAlgorithm?, flag: Boolean) {
        this.kind = 11
        this.kind = 11
        this.target = target
        this.flag = flag
    }

    constructor(descriptors: List<*>, flag: Boolean) {
        this.kind = 7
        this.target = descriptors
        this.flag = flag
    }

    fun getFlag(): Boolean {
        return this.flag
    }

    fun clearFlag() {
        this.flag = false
    }

    fun isRightToLeft(charSequence: CharSequence?, i: Int): Boolean {
        // i is how many leading characters to scan, so it must lie between 0 and the text length.
        if (charSequence == null || i < 0 || charSequence.length - i < 0) {
            throw IllegalArgumentException()
        }
        // Without a direction algorithm the text is not scanned at all and the answer is flag.
        val textDirectionHeuristic = this.target as DirectionAlgorithm? ?: return getFlag()
        // 2: undecided, 1: left-to-right, 0: right-to-left
        var i2 = 2
        var i3 = 0
        // The scan stops at the first character with a deciding direction; for "12 ab", digits and
        // space leave 2, then 'a' sets 1 and the result is false.
        while (i3 < i && i2 == 2) {
            when (Character.getDirectionality(charSequence[i3]).toInt()) {
                0 -> i2 = 1
                1, 2 -> i2 = 0
                // Standard directionality codes: 14 and 15 are left-to-right embedding and
                // override, and 16 and 17 are the right-to-left ones.
                14, 15 -> i2 = 1
                16, 17 -> i2 = 0
                else -> i2 = 2
            }
            i3++
        }
        // Maps 0 to true and 1 to false; a scan that stays undecided, or i of 0, falls back to
        // flag.
        return if (i2 != 0) {
            if (i2 != 1) getFlag() else false
        } else {
            true
        }
    }

    fun writeByte(value: Byte) {
        (target as noticeJob.TextBuffer).write(value.toString())
    }

    /**
     * flag picks which messages the DAO returns for map e, while every message from getAll goes
     * into map f; both maps are keyed by each message's p, with a new list created on first use of
     * a key.
     */
    override fun e(messageDao: Clearable): Any? {
        messageDao as MessageDao
        val iterator = messageDao.getMessagesByFlag(this.flag).iterator()
        val source = target as m_2
        val lock = source.s
        while (iterator.hasNext()) {
            val baseMessage = iterator.next() as e_2
            // The lock is taken and released once per message, so other holders of s can
            // interleave between insertions.
            lock.lock()
            try {
                var list = source.e[baseMessage.p]
                if (list == null) {
                    list = ArrayList<e_2>()
                    source.e[baseMessage.p] = list
                }
                (list as MutableList<e_2>).add(baseMessage)
            } finally {
                lock.unlock()
            }
        }
        for (baseMessage2 in messageDao.getAll() as ArrayList<e_2>) {
            lock.lock()
            try {
                var list2 = source.f[baseMessage2.p]
                if (list2 == null) {
                    list2 = ArrayList<e_2>()
                    source.f[baseMessage2.p] = list2
                }
                (list2 as MutableList<e_2>).add(baseMessage2)
            } finally {
                lock.unlock()
            }
        }
        Logger.debug("load all local messages finished()")
        return null
    }

    fun writeChar(value: Char) {
        val buffer = target as noticeJob.TextBuffer
        // Capacity is grown before writing at index size, so the array is read only after any
        // reallocation.
        buffer.ensureCapacity(buffer.size, 1)
        (buffer.array as CharArray)[buffer.size++] = value
    }

    fun writeInt(value: Int) {
        (target as noticeJob.TextBuffer).write(value.toString())
    }

    fun writeLong(value: Long) {
        (target as noticeJob.TextBuffer).write(value.toString())
    }

    fun writeString(v: String) {
        (target as noticeJob.TextBuffer).write(v)
    }

    fun writeShort(value: Short) {
        (target as noticeJob.TextBuffer).write(value.toString())
    }

    /**
     * Reserves room for the value plus two quotes and copies the value after the opening quote;
     * for length 3 at size 10 the characters land at 11 to 13, the closing quote at 14, and size
     * becomes 15.
     */
    fun writeQuotedString(value: String) {
        val buffer = target as noticeJob.TextBuffer
        val l_tmp = value.length + 2
        buffer.ensureCapacity(buffer.size, l_tmp)
        val charArray = buffer.array as CharArray
        val start = buffer.size
        val j = start + 1
        charArray[start] = '"'
        val length = value.length
        value.toCharArray(charArray, j, 0, length)
        val l = length + j
        var i = j
        // Copied as-is until the first character that needs escaping
        while (i < l) {
            val c = charArray[i]
            // A nonzero table entry marks a character to escape; characters whose code is past the
            // table end are never escaped.
            if (c.code < kotlinx.serialization.json.internal.s_2.b.size && kotlinx.serialization.json.internal.s_2.b[c.code].toInt() != 0) {
                val length = value.length
                // The slow path restarts from the value index of the first escaped character and
                // overwrites the buffer from position i onward.
                var i2 = i - j
                while (i2 < length) {
                    // Escapes make the output longer than the length + 2 reserved up front, so
                    // space is ensured for each character.
                    buffer.ensureCapacity(i, 2)
                    val c2 = value[i2]
                    if (c2.code < kotlinx.serialization.json.internal.s_2.b.size && kotlinx.serialization.json.internal.s_2.b[c2.code].toInt() != 0) {
                        val b = kotlinx.serialization.json.internal.s_2.b[c2.code]
                        // Entry 1 takes a whole replacement string from table a; any other entry
                        // is written as a backslash followed by that entry as a character.
                        if (b.toInt() == 1) {
                            val s: String = kotlinx.serialization.json.internal.s_2.a[c2.code]!!
                            buffer.ensureCapacity(i, s.length)
                            val charArray2 = buffer.array as CharArray
                            s.toCharArray(charArray2, i, 0, s.length)
                            i += s.length
                            buffer.size = i
                        } else {
                            val charArray3 = buffer.array as CharArray
                            charArray3[i] = '\\'
                            charArray3[i + 1] = b.toInt().toChar()
                            i += 2
                            buffer.size = i
                        }
                    } else {
                        (buffer.array as CharArray)[i++] = c2
                    }
                    i2++
                }
                buffer.ensureCapacity(i, 1)
                (buffer.array as CharArray)[i] = '"'
                buffer.size = i + 1
                return
            }
            ++i
        }
        // With nothing escaped, the capacity reserved at the start already covers the closing
        // quote at l.
        charArray[l] = '"'
        buffer.size = l + 1
    }

    // Runs the task directly unless one is already running or posting is forced
    @Synchronized
    fun postOrRun(runnable: PendingTask, isOnline: Boolean) {
        // The method is synchronized, so flag is seen as true only by a nested call from inside
        // execute on the same thread, and that call is posted with what 1 instead of recursing.
        if (this.flag || isOnline) {
            (target as Handler).obtainMessage(1, runnable).sendToTarget()
        } else {
            this.flag = true
            runnable.execute()
            this.flag = false
        }
    }

    fun onStart() {}

    fun onStop() {}

    override fun toString(): String {
        // kind 1 prints "FALL_THROUGH" when flag is set and target's text otherwise; kind 9 prints
        // "{target}flag", for example "{x}true"; any other kind uses the default.
        return if (kind != 1) {
            if (kind == 9) {
                val target = target as String?
                val flag = this.flag
                val sb = StringBuilder(target.toString().length + 7)
                sb.append("{")
                sb.append(target)
                sb.append("}")
                sb.append(flag)
                sb.toString()
            } else {
                super.toString()
            }
        } else {
            if (this.flag) "FALL_THROUGH" else target.toString()
        }
    }

    fun logBillingEvent(event: zzhe) {
        // Here flag being set means initialization failed, so every event is dropped.
        if (flag) {
            zzb.zzk("BillingLogger", "Skipping logging since initialization failed.")
            return
        }

        // Any failure while building or scheduling the event is caught and logged, never thrown to
        // the caller.
        try {
            val logEvent = LoggedEvent(
                event,
                Priority.DEFAULT,
                null
            )
            val initializeProcess = ScheduleCallback(17)
            (target as EventTransport).schedule(logEvent, initializeProcess)
        } catch (th: Throwable) {
            zzb.zzk("BillingLogger", "logging failed.")
        }
    }

    /**
     * Only length is used; the stream is ignored, and successive calls build text such as "3, 5,
     * 8".
     */
    override fun read(`in`: InputStream?, length: Int) {
        val builder = target as StringBuilder
        if (this.flag) {
            this.flag = false
        } else {
            builder.append(", ")
        }
        builder.append(length)
    }
}
