/*
 * Bundles many unrelated callbacks into one class: each instance carries an integer kind and three
 * untyped captured values. Every interface method either switches on kind to pick a branch or,
 * when it has a single use, ignores kind altogether. Each branch casts the captured values to the
 * types it expects, so whoever creates an instance must pair each kind with matching values; a
 * mismatch only shows up as a ClassCastException when the callback fires. The largest branches
 * write an event into SQLite, read stored events back and assemble client metrics. The execute
 * method sets up the write by running a kind 19 instance inside a store transaction. The remaining
 * branches build UI state or forward their captured values and input to library helpers.
 */
package app.dispatch4

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import androidx.compose.runtime.internal.f_2
import builder.ClientMetricsBuilder
import app.chat.model.ChatRoom
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.google.firebase.FirebaseApiNotAvailableException
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.database.collection.ImmutableSortedMap
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.local.TargetData
import com.google.firebase.firestore.model.SnapshotVersion
import com.google.firebase.firestore.remote.FirestoreChannel
import com.google.firebase.firestore.remote.RemoteEvent
import com.google.firebase.firestore.util.Logger
import com.google.firebase.firestore.util.Supplier
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.u_2
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.internal.api.FirebaseNoSignedInUserException
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.fan.home.screen.home.HomeSortComparator
import com.mimeza.fromm.feature.fan.home.screen.home.HomeState
import com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderState
import com.mimeza.fromm.feature.mediabox.screen.box.ConfirmEffect
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab
import com.sendbird.android.auth.internal.utils.m_2
import com.sendbird.android.auth.internal.utils.n_2
import com.sendbird.android.auth.network.client.k_2
import com.sendbird.android.auth.network.e_2
import encoding.ContextKey
import event.ContextData
import event.EventData
import event.StatCollector
import app.friends.Friends
import group.ItemGroup
import kotlin.reflect.jvm.internal.impl.descriptors.impl.F_2
import kotlinx.coroutines.flow.h_2
import logging.LogUtil
import metrics.ClientMetrics
import metrics.DroppedEvent
import metrics.GlobalMetrics
import metrics.LogSourceMetrics
import metrics.StorageMetrics
import metrics.TimeWindow
import priority.PriorityMapping
import request.OngoingRequest
import request.RequestItem
import request.RequestItemFactory
import rpc.AuthTokenHolder
import rpc.CallTracer
import rpc.ErrorResult
import rpc.Lock
import rpc.Options
import rpc.Request
import rpc.RpcCall
import rpccall.Invoker
import schedule.ExecutorHolder
import signature.SignatureState
import sortkeys.SortKeyFunction
import store.EventEventStoreConfigPlaceholder
import store.EventRecord
import store.EventStoreConfig
import store.MediaUrl
import store.StoreFunction
import sync.CriticalSection
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback whose behaviour is selected by [kind]; [first], [second] and [third]
 * hold the values captured for that behaviour.
 */
class DispatchingCallback : Continuation<Any?, Any?>, Supplier<Any?>, OnCompleteListener<Any?>,
    OnSuccessListener<Any?>, Deferred.DeferredHandler<Any?>, SuccessContinuation<Any?, Any?>, Reducer<MviState>,
    k_2, CriticalSection, StoreFunction, RequestItemFactory {

    /**
     * Chooses the branch in reduce, apply, get, onComplete, onSuccess and then(Task). Those
     * methods send any kind they do not list to their else branch, so an unexpected kind runs that
     * branch instead of failing. createItems, d, execute, handle and then(Any?) never read kind.
     */
    val kind: Int
    /**
     * first, second and third are stored untyped and are cast at use time. Their meaning therefore
     * depends entirely on kind and on the method being called.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(second: FirestoreChannel, first: TaskCompletionSource<*>, third: Any?) {
        // This constructor always produces kind 5, and it stores its parameters crosswise: the
        // TaskCompletionSource goes into first and the FirestoreChannel into second. onComplete's
        // kind 5 branch reads them back in that same crossed order.
        this.kind = 5
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 14 rebuilds the home state, kind 15 updates the audio slider, and every other kind
     * returns a ConfirmEffect. That last result is built only from the captured values, so the
     * incoming state is ignored.
     */
    override fun reduce(state: MviState): MviState {
        when (kind) {
            14 -> {
                val friends = first as Friends
                val chatRooms = second as List<ChatRoom>
                val signature = third as SignatureState
                val homeState = state as HomeState
                // Each friend list and the chat room list is sorted by its own comparator. This
                // produces new lists, so the Friends object and the captured chat rooms are left
                // in their original order.
                val bestFriends = friends.bestFriends.sortedWith(
                    com.google.firebase.firestore.core.j(HomeSortComparator(0), 3)
                )
                val normalFriends = friends.normalFriends.sortedWith(
                    com.google.firebase.firestore.core.j(HomeSortComparator(1), 4)
                )
                val reservedBestFriends = friends.reservedBestFriends.sortedWith(HomeSortComparator(2))
                val favoriteStars = friends.favoriteStars.sortedWith(
                    com.google.firebase.firestore.core.j(SortKeyFunction(29), 5)
                )
                val sortedChatRooms = chatRooms.sortedWith(
                    com.google.firebase.firestore.core.j(SortKeyFunction(28), 2)
                )
                // The unread total is summed over the unsorted input, which gives the same result
                // because addition ignores order. For example, rooms with 2, 0 and 5 unread give
                // totalUnreadCnt 7.
                var totalUnread = 0
                for (chatRoom in chatRooms) {
                    totalUnread += chatRoom.unreadCount
                }
                // copy replaces only the listed fields; every other HomeState field is carried
                // over from the incoming state.
                return homeState.copy(
                    signatureState = signature,
                    bestFriends = bestFriends,
                    normalFriends = normalFriends,
                    reservedBestFriends = reservedBestFriends,
                    favoriteStars = favoriteStars,
                    chatRoomList = sortedChatRooms,
                    totalUnreadCnt = totalUnread
                )
            }
            15 -> {
                val contentId = first as String
                val thumbnail = second as String
                val positions = third as h_2
                val audioState = state as AudioSliderState
                return audioState.copy(
                    contentId = contentId,
                    thumbnail = thumbnail,
                    currentPositionMillis = positions
                )
            }
            else -> {
                val tabName = first as String
                val images = second as h_2
                val audioFiles = third as h_2
                // The tab name is uppercased with Locale.ROOT so the device locale cannot change
                // the letters. The result must exactly match a MediaBoxTab constant name,
                // otherwise valueOf throws IllegalArgumentException.
                val mediaBoxTab = MediaBoxTab.valueOf(tabName.uppercase(Locale.ROOT))
                return ConfirmEffect(mediaBoxTab, images, audioFiles, true)
            }
        }
    }

    /**
     * Kind 19 inserts one event and returns its row id, or -1 when storage is full. Kind 20 drains
     * a cursor of stored events into a list and returns null. Every other kind turns a cursor of
     * dropped-event counts into a ClientMetrics.
     */
    override fun apply(input: Any?): Any? {
        // CACHE_FULL does two jobs here. Kind 19 records it as the reason an event was dropped,
        // and the metrics branch uses it as one of the reason codes it recognises.
        val reason = LogEventDropped.Reason.CACHE_FULL
        when (kind) {
            19 -> {
                val store = this.first as MediaUrl
                val event = this.second as EventData
                val payload = event.encodedPayload
                val transportName = event.transportName
                val context = this.third as ContextData
                val database = input as SQLiteDatabase
                // Kept as an Int so that next_request_ms and num_attempts are stored as the
                // integer 0.
                val zero: Int = 0
                // The database size is page_size multiplied by page_count. For example, 4096-byte
                // pages times 250 pages gives 1,024,000 bytes, which is then compared with the
                // configured maximum.
                val pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                val eventId: Long
                // When the size has reached or passed the limit, nothing is inserted. Instead one
                // dropped event is counted against this transport name, and -1 is returned in
                // place of a row id.
                if (usedBytes >= config.maxStorageSizeInBytes) {
                    store.recordLogEventDropped(1L, reason, transportName)
                    eventId = -1L
                } else {
                    // An existing transport context row is reused. A new one is inserted only when
                    // the lookup returns null, so repeated events for the same context share a
                    // single context_id.
                    val existingContextId = MediaUrl.getTransportContextId(database, context)
                    val contextId: Long
                    if (existingContextId != null) {
                        contextId = existingContextId
                    } else {
                        val values = ContentValues()
                        values.put("backend_name", context.backendName)
                        values.put("priority", PriorityMapping.toValue(context.priority))
                        values.put("next_request_ms", zero)
                        val extras = context.extras
                        if (extras != null) {
                            // extras is optional, and the column is left unset when it is null.
                            // When present, it is stored as Base64 text with flag 0, the default
                            // encoding.
                            values.put("extras", Base64.encodeToString(extras, 0))
                        }
                        contextId = database.insert("transport_contexts", null, values)
                    }
                    val maxBlobSize = config.maxBlobByteSizePerRow
                    val bytes = payload.bytes
                    // A payload up to maxBlobByteSizePerRow is stored inline in the events row. A
                    // larger one leaves an empty array in the payload column and is written to
                    // event_payloads instead.
                    val inline = bytes.size <= maxBlobSize
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", transportName)
                    values.put("timestamp_ms", event.eventMillis)
                    values.put("uptime_ms", event.uptimeMillis)
                    values.put("payload_encoding", payload.encoding.name)
                    values.put("code", event.code)
                    values.put("num_attempts", zero)
                    values.put("inline", inline)
                    values.put("payload", if (inline) bytes else ByteArray(0))
                    values.put("product_id", event.productId)
                    values.put("pseudonymous_id", event.pseudonymousId)
                    values.put("experiment_ids_clear_blob", event.experimentIdsClear)
                    values.put("experiment_ids_encrypted_blob", event.experimentIdsEncrypted)
                    val rowId = database.insert("events", null, values)
                    if (!inline) {
                        // Payloads that do not fit in one row are stored as numbered chunks.
                        val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlobSize).toInt()
                        // sequence_num starts at 1, and kind 20 orders by this column when it
                        // joins the chunks back together.
                        for (sequence in 1..chunkCount) {
                            val chunk = Arrays.copyOfRange(
                                bytes,
                                (sequence - 1) * maxBlobSize,
                                Math.min(sequence * maxBlobSize, bytes.size)
                            )
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", rowId)
                            chunkValues.put("sequence_num", sequence)
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row linked by event_id.
                    // Keys and values are cast to String, so a value of any other type would
                    // throw.
                    for (entry in Collections.unmodifiableMap(event.metadata).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", rowId)
                        metadataValues.put("name", entry.key as String)
                        metadataValues.put("value", entry.value as String)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    eventId = rowId
                }
                return eventId
            }
            // Reads the columns by position, so the query that produced this cursor must return
            // them in exactly this order: 0 id, 1 transport name, 2 and 3 longs, 4 encoding, 5
            // inline payload, 6 an optional int, 7 inline flag, 8 to 11 further optional columns.
            20 -> {
                val store = this.first as MediaUrl
                val dest = this.second as ArrayList<Any?>
                val ct = this.third as ContextData
                val cursor = input as Cursor

                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    val inline = cursor.getInt(7) != 0
                    val builder = f_2()
                    builder.f = HashMap()
                    val transportName = cursor.getString(1)
                    // A row whose transport name is null stops the whole read with
                    // NullPointerException. Any records already added to dest stay in the list.
                    if (transportName == null) {
                        throw NullPointerException("Null transportName")
                    }
                    builder.a = transportName
                    builder.d = cursor.getLong(2)
                    builder.e = cursor.getLong(3)
                    if (inline) {
                        val orNull = cursor.getString(4)
                        // A null encoding column falls back to MediaUrl.DEFAULT_ENCODING.
                        val contextKey = if (orNull == null) MediaUrl.DEFAULT_ENCODING else ContextKey(orNull)
                        val blob = cursor.getBlob(5)
                        builder.c = StatCollector(contextKey, blob)
                    } else {
                        val orNull = cursor.getString(4)
                        val contextKey =
                            if (orNull == null) MediaUrl.DEFAULT_ENCODING else ContextKey(orNull)
                        // Chunks are fetched in sequence_num order so that the bytes are
                        // reassembled in the order kind 19 split them.
                        val query = store.getDb().query(
                            "event_payloads",
                            arrayOf("bytes"),
                            "event_id = ?",
                            arrayOf(eventId.toString()),
                            /* groupBy= */ null,
                            /* having= */ null,
                            "sequence_num"
                        )
                        val payload: ByteArray
                        try {
                            // The first loop adds up the chunk sizes to allocate a buffer once,
                            // and the second loop copies each chunk at its running offset. For
                            // example, chunks of 1000, 1000 and 500 bytes give a 2500-byte array
                            // written at offsets 0, 1000 and 2000.
                            var totalLength = 0
                            val chunks = ArrayList<ByteArray>()
                            while (query.moveToNext()) {
                                val chunk = query.getBlob(0)
                                chunks.add(chunk)
                                totalLength += chunk.size
                            }
                            payload = ByteArray(totalLength)
                            var written = 0
                            var chunkIndex = 0
                            while (chunkIndex < chunks.size) {
                                val chunk = chunks[chunkIndex]
                                System.arraycopy(chunk, 0, payload, written, chunk.size)
                                written += chunk.size
                                chunkIndex++
                            }
                        } finally {
                            // The chunk cursor is closed in finally, so it is released even if
                            // reading a blob throws.
                            query.close()
                        }
                        builder.c = StatCollector(contextKey, payload)
                    }
                    // Optional columns are copied only when they are not NULL, so the builder
                    // keeps its own defaults for any that are missing.
                    if (!cursor.isNull(6)) {
                        builder.b = cursor.getInt(6)
                    }
                    if (!cursor.isNull(8)) {
                        builder.g = cursor.getInt(8)
                    }
                    if (!cursor.isNull(9)) {
                        builder.h = cursor.getString(9)
                    }
                    if (!cursor.isNull(10)) {
                        builder.i = cursor.getBlob(10)
                    }
                    if (!cursor.isNull(11)) {
                        builder.j = cursor.getBlob(11)
                    }
                    val built = builder.b()
                    // Every record carries the captured ContextData rather than a value read from
                    // the row.
                    dest.add(EventRecord(eventId, ct, built))
                }
                return null
            }
            else -> {
                val store = this.first as MediaUrl
                // Expects a cursor whose rows are log source, reason number and count. It groups
                // the counts per source into droppedBySource, appends one LogSourceMetrics per
                // source to the builder's list, and then fills in the window, storage and
                // namespace fields.
                val droppedBySource = this.second as HashMap<String?, MutableList<Any?>>
                val metricsBuilder = this.third as ClientMetricsBuilder
                val logSourceMetrics = metricsBuilder.logSourceMetrics as ArrayList<Any?>
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val logSource = cursor.getString(0)
                    val reasonNumber = cursor.getInt(1)
                    var droppedReason = LogEventDropped.Reason.REASON_UNKNOWN
                    // Reason numbers are matched against the known enum values. Any number that is
                    // not recognised is logged as a warning and treated as REASON_UNKNOWN, so the
                    // row is still counted rather than dropped.
                    if (reasonNumber != droppedReason.number) {
                        droppedReason = when (reasonNumber) {
                            LogEventDropped.Reason.MESSAGE_TOO_OLD.number -> LogEventDropped.Reason.MESSAGE_TOO_OLD
                            reason.number -> reason
                            LogEventDropped.Reason.PAYLOAD_TOO_BIG.number -> LogEventDropped.Reason.PAYLOAD_TOO_BIG
                            LogEventDropped.Reason.MAX_RETRIES_REACHED.number ->
                                LogEventDropped.Reason.MAX_RETRIES_REACHED
                            LogEventDropped.Reason.INVALID_PAYLOD.number -> LogEventDropped.Reason.INVALID_PAYLOD
                            LogEventDropped.Reason.SERVER_ERROR.number -> LogEventDropped.Reason.SERVER_ERROR
                            else -> {
                                LogUtil.warn(
                                    "SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                    reasonNumber
                                )
                                droppedReason
                            }
                        }
                    }
                    val count = cursor.getLong(2)
                    // The first row for a source creates its list, and later rows append to it.
                    // LogSourceMetrics are then emitted in HashMap iteration order, not in cursor
                    // order.
                    if (!droppedBySource.containsKey(logSource)) {
                        droppedBySource[logSource] = ArrayList()
                    }
                    (droppedBySource[logSource] as MutableList<Any?>).add(DroppedEvent(count, droppedReason))
                }
                for (entry in droppedBySource.entries) {
                    val sharedCount = LogSourceMetrics.sharedCount
                    ArrayList<Any?>()
                    val key = entry.key
                    val list = Collections.unmodifiableList(entry.value)
                    logSourceMetrics.add(LogSourceMetrics(key, list))
                }
                val time = store.clock.getTime()
                val database = store.getDb()
                // The last upload time is read inside its own transaction. The window then runs
                // from that time to the clock reading taken just before.
                database.beginTransaction()
                val timeWindow: TimeWindow
                try {
                    val uploadCursor = database.rawQuery(
                        "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                        arrayOf()
                    )
                    try {
                        // Only the first row of global_log_event_state is used.
                        uploadCursor.moveToNext()
                        val lastUpload = uploadCursor.getLong(0)
                        timeWindow = TimeWindow(lastUpload, time)
                    } finally {
                        uploadCursor.close()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                metricsBuilder.window = timeWindow
                val pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                // The maximum reported in StorageMetrics comes from EventStoreConfig.DEFAULT, not
                // from the store's own config.
                val maxBytes = EventStoreConfig.DEFAULT.maxStorageSizeInBytes
                val storageMetrics = StorageMetrics(usedBytes, maxBytes)
                metricsBuilder.globalMetrics = GlobalMetrics(storageMetrics)
                metricsBuilder.appNamespace = store.appNamespaceProvider.get() as String
                // The builder fields set just above are cast back out of the builder. The log
                // source list is wrapped unmodifiable so callers cannot change it.
                return ClientMetrics(
                    metricsBuilder.window as TimeWindow,
                    Collections.unmodifiableList(logSourceMetrics),
                    metricsBuilder.globalMetrics as GlobalMetrics,
                    metricsBuilder.appNamespace as String
                )
            }
        }
    }

    /**
     * Builds one RequestItem per index from 0 to t.size - 1, pairing each index with input[index].
     * input must therefore have at least t.size entries, or an ArrayIndexOutOfBoundsException is
     * thrown. For example, a size of 3 gives items for indexes 0, 1 and 2.
     */
    override fun createItems(i: Int, t: ItemGroup, input: IntArray): List<RequestItem> {
        val ongoingRequest = this.first as OngoingRequest
        val firstText = this.second as String
        val secondText = this.third as String
        val generator = ImmutableList.builder<RequestItem>()
        for (index in 0 until t.size) {
            val request =
                RequestItem(i, t, index, ongoingRequest, input[index], firstText, secondText)
            generator.add(request)
        }
        return generator.build()
    }

    /**
     * An m_2 result is passed straight to the captured callback. An l_2 result is handed to
     * client.g together with its a value, the captured command and the callback. Any other result
     * type is ignored.
     */
    override fun d(result: n_2) {
        val callback = this.first as k_2
        val client = this.second as e_2
        val sendSBCommand = this.third as com.sendbird.android.auth.network.commands.ws.l_2

        if (result is m_2) {
            callback.d(result)
        } else if (result is com.sendbird.android.auth.internal.utils.l_2) {
            client.g(result.a, sendSBCommand, callback)
        }
    }

    /**
     * Logs the event at debug level, inserts it through a kind 19 instance run inside the store's
     * transaction helper, and only then calls the scheduler. Scheduling therefore happens after
     * the insert has returned.
     */
    override fun execute(): Any? {
        val executorHolder = this.first as ExecutorHolder
        val event = this.second as ContextData
        val eventData = this.third as EventData
        val store = executorHolder.eventStore as MediaUrl

        val priority = event.priority
        val name = eventData.transportName
        val destination = event.backendName
        val tag = "TRuntime.".plus("SQLiteEventStore")
        // Level 3 is Log.DEBUG, so the message string is built only when debug logging is enabled
        // for this tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(
                tag,
                "Storing event with priority=${priority}, name=${name} for destination ${destination}"
            )
        }
        // The kind 19 branch casts its input to SQLiteDatabase, so runInTransaction must supply
        // the database. The returned row id, or -1, is cast to Long and then discarded.
        store.runInTransaction(DispatchingCallback(store, eventData, event, 19)) as Long
        executorHolder.scheduler.schedule(event, 1, false)
        return null
    }

    override fun get(): Any? {
        when (kind) {
            // Both branches forward the captured LocalStore and arguments to a static LocalStore
            // helper and return whatever it produces.
            1 -> return LocalStore.g(first as LocalStore, second as RemoteEvent, third as SnapshotVersion)
            else -> return LocalStore.j(first as LocalStore, second as ImmutableSortedMap<*, *>, third as TargetData)
        }
    }

    /**
     * Registers the captured listener under str with the provided AnalyticsConnector and stores
     * the returned handle in holder.b. It then hands any event names queued in holder.a to that
     * handle.
     */
    override fun handle(provider: Provider<Any?>) {
        val holder = this.first as u_2
        val str = this.second as String
        val listener = this.third as AnalyticsConnector.AnalyticsConnectorListener

        // When holder.b already holds the sentinel u_2.c, registration is skipped entirely.
        if (holder.b === u_2.c) return

        val handle: AnalyticsConnector.AnalyticsConnectorHandle =
            (provider.get() as AnalyticsConnector).registerAnalyticsConnectorListener(str, listener)
        holder.b = handle
        synchronized(holder) {
            // The queued names are flushed under the holder's lock. holder.a is then swapped for a
            // fresh empty set, so the same names are not registered twice.
            if (holder.a.isEmpty()) {
                return
            } else {
                handle.registerEventNames(holder.a)
                holder.a = HashSet()
                return
            }
        }
    }

    override fun onComplete(input: Task<Any?>) {
        when (kind) {
            // Kind 3 builds request headers from two finished tasks: the first gives a token sent
            // as "Bearer " + token (for example "Bearer abc"), and the second gives a token added
            // under a separate key. It then opens the stream with those headers.
            3 -> {
                val task = this.first as Task<*>
                val firestoreCall = this.second as F_2
                val task2 = this.third as Task<*>

                val authTokenHolder = AuthTokenHolder()
                if (task.isSuccessful) {
                    val token = task.result as String?
                    Logger.debug("FirestoreCallCredentials", "Successfully fetched auth token.")
                    if (token != null) {
                        authTokenHolder.put(com.google.firebase.firestore.remote.l_2.c, "Bearer ".plus(token))
                    }
                } else {
                    // An unavailable auth API or a missing signed-in user still lets the call
                    // continue without that header. Any other failure hands AUTH_FAILURE with the
                    // cause to firestoreCall.c and returns before any stream is opened.
                    val exception = task.exception
                    if (exception is FirebaseApiNotAvailableException) {
                        Logger.debug(
                            "FirestoreCallCredentials",
                            "Firebase Auth API not available, not using authentication."
                        )
                    } else {
                        if (exception !is FirebaseNoSignedInUserException) {
                            Logger.warn("FirestoreCallCredentials", "Failed to get auth token: %s.", exception as Any?)
                            firestoreCall.c(
                                ErrorResult.AUTH_FAILURE.withCause(exception)
                            )
                            return
                        }
                        Logger.debug(
                            "FirestoreCallCredentials",
                            "No user signed in, not using authentication."
                        )
                    }
                }

                if (task2.isSuccessful) {
                    val appCheckToken = task2.result as String?
                    if (appCheckToken != null) {
                        // A null or empty token is skipped without error, so no empty header is
                        // added.
                        if (!appCheckToken.isEmpty()) {
                            Logger.debug("FirestoreCallCredentials", "Successfully fetched AppCheck token.")
                            authTokenHolder.put(com.google.firebase.firestore.remote.l_2.d, appCheckToken)
                        }
                    }
                } else {
                    // An unavailable API is tolerated here as well. Every other failure of the
                    // second task ends the call through firestoreCall.c.
                    val exception = task2.exception
                    if (exception is FirebaseApiNotAvailableException) {
                        Logger.debug(
                            "FirestoreCallCredentials",
                            "Firebase AppCheck API not available."
                        )
                    } else {
                        Logger.warn("FirestoreCallCredentials", "Failed to get AppCheck token: %s.", exception as Any?)
                        firestoreCall.c(
                            ErrorResult.AUTH_FAILURE.withCause(exception)
                        )
                        return
                    }
                }

                // checkState throws IllegalStateException when firestoreCall.a is already true, so
                // a stream is never opened for a call in that state.
                Preconditions.checkState(!firestoreCall.a, "apply() or fail() already called")

                val additionalHeaders = firestoreCall.d as AuthTokenHolder
                additionalHeaders.merge(authTokenHolder)
                val randomLock = firestoreCall.f as Lock
                // The lock is attached around newStream and detached in finally, so it is released
                // even if newStream throws.
                val lockToken = randomLock.attach()
                val value = try {
                    (firestoreCall.b as Invoker).newStream(
                        firestoreCall.c as Request<*, *>,
                        additionalHeaders,
                        firestoreCall.e as Options,
                        firestoreCall.h as Array<CallTracer>
                    )
                } finally {
                    randomLock.detach(lockToken)
                }
                firestoreCall.d(value)
            }
            // Kinds 4, 5 and the default each pass their captured values and the completed task to
            // a different static FirestoreChannel helper. Kind 5 reads second as the channel and
            // first as the completion source, matching the first constructor.
            4 -> {
                FirestoreChannel.c(
                    this.first as FirestoreChannel,
                    this.second as Array<RpcCall>,
                    this.third as com.google.firebase.firestore.remote.r_2,
                    input
                )
            }
            5 -> {
                FirestoreChannel.b(
                    this.second as FirestoreChannel,
                    this.first as TaskCompletionSource<*>,
                    this.third,
                    input
                )
            }
            else -> {
                FirestoreChannel.a(
                    this.first as FirestoreChannel,
                    this.second as FirestoreChannel.StreamingListener,
                    this.third,
                    input
                )
            }
        }
    }

    /**
     * Kinds 7 and 8 forward the message, the reason or dismiss type, and the String result to
     * MetricsLoggerClient. Every other kind casts the result to ConfigContainer for
     * RolloutsStateSubscriptionsHandler.
     */
    override fun onSuccess(input: Any?) {
        when (kind) {
            7 -> MetricsLoggerClient.b(
                this.first as MetricsLoggerClient,
                this.second as InAppMessage,
                this.third as FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason,
                input as String
            )
            8 -> MetricsLoggerClient.a(
                this.first as MetricsLoggerClient,
                this.second as InAppMessage,
                this.third as FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType,
                input as String
            )
            else -> RolloutsStateSubscriptionsHandler.a(
                this.first as RolloutsStateSubscriptionsHandler,
                this.second as Task<*>,
                this.third as RolloutsStateSubscriber,
                input as ConfigContainer
            )
        }
    }

    /**
     * This SuccessContinuation path ignores kind and always forwards to FirebaseMessaging.b,
     * passing the input as a nullable String.
     */
    override fun then(input: Any?): Task<Any?> {
        return FirebaseMessaging.b(
            this.first as FirebaseMessaging,
            this.second as String,
            this.third as com.google.firebase.messaging.r_2,
            input as String?
        ) as Task<Any?>
    }

    /**
     * Kind 0 forwards to CrashlyticsTasks, kind 11 to FirebaseRemoteConfig, and any other kind to
     * ConfigRealtimeHttpClient. Each one also receives the completed task as input.
     */
    override fun then(input: Task<Any?>): Any? {
        when (kind) {
            0 -> {
                return CrashlyticsTasks.a(
                    this.first as TaskCompletionSource<*>,
                    this.second as AtomicBoolean,
                    this.third as CancellationTokenSource,
                    input
                )
            }
            11 -> {
                return FirebaseRemoteConfig.i(
                    this.first as FirebaseRemoteConfig,
                    this.second as Task<*>,
                    this.third as Task<*>,
                    input
                )
            }
            else -> {
                return ConfigRealtimeHttpClient.b(
                    this.first as ConfigRealtimeHttpClient,
                    this.second as Task<*>,
                    this.third as Task<*>,
                    input
                )
            }
        }
    }

    /**
     * General constructor used for every kind. The same kind number must be used when reading the
     * values back, because each branch depends on the order in which first, second and third were
     * supplied.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }
}
