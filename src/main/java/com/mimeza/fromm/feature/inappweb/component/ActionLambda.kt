/*
 * A zero-argument callback that picks one of twenty behaviours by the integer kind and reads its
 * two captured values from first and second. The kinds cover several areas: forwarding UI
 * selections, filtering a searchable list, navigation and back-stack trimming, building a JSON
 * alias map, HTTP/2 listener and settings handling, and closing WebSocket resources. Kind 16
 * schedules a kind 17 instance, which later reads the settings it stored in a shared Ref. Most
 * kinds return Unit.
 */
package com.mimeza.fromm.feature.inappweb.component

import android.app.Activity
import androidx.compose.ui.focus.m_2
import androidx.compose.ui.platform.K0_2
import androidx.compose.ui.platform.g0_2
import com.mimeza.fromm.feature.chat.utils.TranslationLanguage
import com.mimeza.fromm.feature.live.screen.playback.PlaybackActions
import com.mimeza.fromm.feature.live.screen.playback.PlaybackEvent
import com.mimeza.fromm.feature.ticket.screen.main.TicketSelected
import dates.DateChip
import dates.DateItem
import dates.DateSelection
import destination.Destination
import effect.EffectHost
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.internal.JsonException
import navigator.Navigator
import okhttp3.internal._UtilCommonKt
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import okhttp3.internal.ws.RealWebSocket
import search.SearchableItem
import billing.Ticket
import java.io.Closeable
import java.io.IOException

/**
 * Zero-argument callback whose behaviour is selected by [kind];
 * [first] and [second] hold the captured values.
 */
class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {

    /**
     * Builds a kind 9 (back-stack trim) callback; the boolean is accepted but not stored.
     */
    constructor(state: h2.k_2, entry: h2.i, ignored: Boolean) : this(9, state, entry)

    /**
     * The arguments are stored in swapped order. Kind 19 has no branch of its own, so it reaches
     * the else branch, which runs the callback and then calls b on the m_2 value.
     */
    constructor(second: () -> Any?, first: m_2) : this(19, first, second)

    /**
     * Only kind 5 (the filtered list) and kind 10 (the alias map) return values of their own;
     * every other branch returns Unit, either directly or by falling through to the final return.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val focus = first as m_2
                val controller = second as K0_2?
                m_2.c(focus)
                // A null controller skips only the b call; c on the focus value runs in every
                // case.
                if (controller != null) {
                    (controller as g0_2).b()
                }
                return Unit
            }
            1 -> {
                val playbackActions = first as PlaybackActions
                val onDone = second as () -> Any?
                playbackActions.onEvent(PlaybackEvent)
                // The playback event is sent before onDone runs.
                onDone()
            }
            // Kinds 2, 3 and 4 behave alike: each passes date.time from a different item type to
            // the captured callback.
            2 -> {
                val onSelect = first as (Any?) -> Any?
                onSelect((second as DateItem).date.time)
            }
            3 -> {
                val onSelect = first as (Any?) -> Any?
                onSelect((second as DateChip).date.time)
            }
            4 -> {
                val onSelect = first as (Any?) -> Any?
                onSelect((second as DateSelection).date.time)
            }
            5 -> {
                // Returns the list unchanged when the query is empty. Otherwise it returns a new
                // list, in the original order, of the items whose matches call accepts the
                // lowercased query; for example, the query "Ab" is checked as "ab".
                var result: Iterable<Any?> = first as List<Any?>
                val query = second as String
                if (query.length != 0) {
                    val filtered = ArrayList<Any?>()
                    for (item in result) {
                        // Each element must be a SearchableItem or the cast throws.
                        val searchable = item as SearchableItem
                        if (searchable.matches(query.lowercase())) {
                            filtered.add(item)
                        }
                    }
                    result = filtered
                }
                return result
            }
            6 -> {
                val onSelect = first as (Any?) -> Any?
                onSelect(second as SearchableItem)
            }
            7 -> {
                val onEvent = first as (Any?) -> Any?
                val ticket = second as Ticket
                onEvent(TicketSelected(ticket))
            }
            8 -> {
                val destination = first as Destination
                val navController = second as h2.y_2
                // navController.a must be an Activity; it opens the destination and is then
                // finished.
                Navigator.open(destination, navController.a as Activity)
                (navController.a as Activity).finish()
            }
            9 -> {
                val state = first as h2.k_2
                val entry = second as h2.i
                // Under the lock on state.a, the back stack becomes the entries that come before
                // the first one equal to entry, so entry and everything after it are dropped. For
                // example, [A, B, C] with entry B becomes [A]. If entry is not present, all
                // entries are kept.
                synchronized(state.a) {
                    val backStack = state.b
                    val kept = ArrayList<Any?>()
                    // Keep only the entries below the popped one.
                    for (item in backStack.value as Iterable<*>) {
                        if ((item as h2.i) == entry) {
                            break
                        }
                        kept.add(item)
                    }
                    backStack.l(null, kept)
                }
            }
            // Maps each alias from an element's oe.o_2 annotation to that element's index, after
            // first calling i.k on the descriptor. An element is skipped unless it has exactly one
            // such annotation.
            10 -> {
                val descriptor = first as le.f_2
                val json = second as oe.a_2
                val map = LinkedHashMap<String, Int>()
                kotlinx.serialization.json.internal.i.k(descriptor, json)
                val count = descriptor.e()
                for (index in 0 until count) {
                    val annotations = descriptor.g(index) as Iterable<*>
                    val jsonNamesList = ArrayList<oe.o_2>()
                    for (annotation in annotations) {
                        if (annotation is oe.o_2) {
                            jsonNamesList.add(annotation)
                        }
                    }
                    val jsonNames = jsonNamesList.singleOrNull()
                    if (jsonNames != null) {
                        val aliases: Array<String>? = jsonNames.names
                        if (aliases != null) {
                            for (alias in aliases) {
                                val entity = if (descriptor.b() == le.i.h) {
                                    "enum value"
                                } else {
                                    "property"
                                }
                                // A repeated alias throws. For example, if element 0 and element 2
                                // both list "a", the message names element 2, then element 0.
                                if (map.containsKey(alias)) {
                                    val message = "The suggested name '" + alias + "' for " + entity + " " + descriptor.f(index) +
                                        " is already one of the names for " + entity + " " +
                                        descriptor.f(map.getValue(alias)) + " in " + descriptor
                                    throw JsonException(message)
                                }
                                map[alias] = index
                            }
                        }
                    }
                }
                // A map with no aliases is returned as the shared empty map.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            11 -> {
                val onSelect = first as (Any?) -> Any?
                onSelect(second as TranslationLanguage)
            }
            12 -> {
                // The captured receiver and context are not used.
            }
            13 -> {
                val navController = first as h2.y_2
                val host = second as EffectHost
                navController.d()
                host.post(h2.s_2(28), false)
            }
            14 -> {
                val navController = first as h2.y_2
                val videoUri = second as String
                // Stores videoUri under the key "videoUri" only when both b() and a() are
                // non-null, and does so before d is called.
                navController.b()?.a()?.b(videoUri, "videoUri")
                navController.d()
            }
            15 -> {
                val connection = first as Http2Connection
                val stream = second as Http2Stream
                // Failures are logged and the stream is closed with PROTOCOL_ERROR. An IOException
                // from that close is swallowed, so this callback never throws IOException.
                try {
                    connection.a.b(stream)
                } catch (e: IOException) {
                    Platform.b.j(4, "Http2Connection.Listener failure for " + connection.c, e)
                    try {
                        stream.c(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                return Unit
            }
            16 -> {
                val reader = first as Http2Connection.ReaderRunnable
                val settings = second as Settings
                val merged = Ref.ObjectRef<Settings>()
                val connection = reader.`this$0`
                var streamsToNotify: Array<Http2Stream>? = null
                val delta: Long
                // Takes connection.S first and then the connection, and nests both locks in that
                // order.
                synchronized(connection.S) {
                    synchronized(connection) {
                        val previous = connection.N
                        val combined = Settings()
                        // The previous settings are applied first and the incoming ones second, to
                        // a fresh object.
                        combined.b(previous)
                        combined.b(settings)
                        merged.element = combined
                        // This is the change in a(). For example, previous 100 and combined 250
                        // give 150; the value can also be negative.
                        delta = combined.a().toLong() - previous.a()
                        if (delta != 0L && !connection.b.isEmpty()) {
                            // The streams are copied inside the lock so the loop below can run
                            // after the locks are released.
                            streamsToNotify = connection.b.values.toTypedArray()
                        }
                        connection.N = merged.element
                        // Queues a kind 17 callback with zero delay; it reads merged.element when
                        // it runs.
                        TaskQueue.c(connection.E, connection.c + " onSettings", 0L, ActionLambda(17, connection, merged), 6)
                    }
                    try {
                        connection.S.a(merged.element)
                    } catch (e: IOException) {
                        val code = ErrorCode.PROTOCOL_ERROR
                        // A failure from S.a shuts the connection down with PROTOCOL_ERROR for
                        // both codes.
                        connection.a(code, code, e)
                    }
                }
                val notify = streamsToNotify
                if (notify != null) {
                    for (stream in notify) {
                        synchronized(stream) {
                            // Each stream's e shifts by delta, but only a positive delta wakes its
                            // waiters.
                            stream.e += delta
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                return Unit
            }
            17 -> {
                val connection = first as Http2Connection
                val merged = second as Ref.ObjectRef<*>
                connection.a.a(connection, merged.element as Settings)
            }
            18 -> {
                val sourceRef = first as Ref.ObjectRef<*>
                val streamsRef = second as Ref.ObjectRef<*>
                // The source is closed first, then the streams, and only when streams is non-null.
                _UtilCommonKt.b(sourceRef.element as Closeable)
                val streams = streamsRef.element as RealWebSocket.Streams?
                if (streams != null) {
                    _UtilCommonKt.b(streams)
                }
                return Unit
            }
            else -> {
                val onAction = second as () -> Any?
                val focus = first as m_2
                // The callback runs before b is called on the focus value.
                onAction()
                focus.b()
            }
        }
        return Unit
    }
}
