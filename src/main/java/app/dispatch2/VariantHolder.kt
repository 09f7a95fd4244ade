/*
 * A single class whose integer kind, fixed by the constructor used, selects the role an instance
 * plays, while first and second hold that role's two pieces of state. Each method casts those
 * slots to the types its role expects, so a method called on a holder built for another role fails
 * with ClassCastException. Shown roles include a size-bounded strong image cache that passes
 * oversized entries to a weak cache (kind 10), a Room preference reader and writer over a work
 * database (kind 0), a subtitle timeline of parallel time and cue arrays, a view-to-root matrix
 * accumulator (kind 13), an install referrer result callback, an observer that forwards to a
 * downstream, and a string pair with value equality (kind 26). Only equals, hashCode, toString and
 * clear branch on kind themselves.
 */
package app.dispatch2

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Bundle
import android.os.RemoteException
import android.util.SparseIntArray
import android.view.View
import androidx.compose.foundation.text.r_2
import androidx.compose.ui.graphics.C_2
import androidx.compose.ui.platform.H_2
import androidx.compose.ui.platform.W_2
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import attrs.AttributeKey
import attrs.AttributeSet
import availability.ApiAvailability
import com.bumptech.glide.load.DataSource
import com.google.firebase.crashlytics.internal.metadata.QueueFile
import com.mimeza.fromm.fan.handler.InstallReferrerHandler
import com.sendbird.android.message.MessageReviewStatus
import config.WriterConfig
import datasource.DataSourceFactory
import datasource.DefaultMediaDataSource
import datasource.HttpSourceFactory
import datasource.MediaDataSource
import decode.HeaderListener
import delegate.DelegateFactory
import delegate.MethodDef
import dispose.DisposeHandle
import io.reactivex.internal.disposables.DisposableHelper
import logging.ReferrerLog
import lru.LruStore
import mediautil.ArraySearch
import mediautil.Checks
import memory.CacheEntry
import memory.CacheKey
import memory.CacheValue
import memory.StrongCache
import model.EntryKey
import naming.Identifier
import observe.ResultObserver
import options.DecodeOptions
import pairs.StringPair
import registry.ComponentRegistry
import remote.ReferrerService
import render.BoundDelegate
import render.EntryWriter
import render.OutputWriter
import render.RenderContext
import render.TargetInstance
import render.ValueWriter
import resource.DrawableResource
import review.OriginalMessageInfo
import state.StateSnapshot
import subtitle.SubtitleCue
import subtitle.TimedSubtitle
import weak.WeakCache
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation

// Multi-purpose holder; [kind] selects which role the instance plays.
class VariantHolder : DelegateFactory, EntryWriter, StrongCache, W_2, QueueFile.ElementReader, TimedSubtitle,
    ResultObserver<Any?>, DataSourceFactory {
    /**
     * Role selector, fixed at construction; every other method assumes that first and second hold
     * the types its role needs.
     */
    @JvmField
    val kind: Int

    /**
     * Primary slot for the current role, for example the WeakCache for kind 10 or the database for
     * kind 0; clear and buildMap can replace it.
     */
    @JvmField
    var first: Any? = null

    /**
     * Secondary slot, for example the LruStore for kind 10, the sorted time array for timeline
     * roles, or the pending identity map used by putIdentityEntry and buildMap.
     */
    @JvmField
    var second: Any? = null

    /**
     * Only kind is stored; both slots stay null until a later assignment.
     */
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    /**
     * Appends "?" to the writer, then passes the key and its value from the map in second to the
     * config's value writer; a key absent from the map is written with a null value.
     */
    override fun writeEntry(writer: OutputWriter, value: Any?) {
        val key = value as EntryKey
        writer.append("?", false)
        ((first as WriterConfig).valueWriter as ValueWriter).write(key, (second as Map<*, *>)[key])
    }

    /**
     * Removes the key from the store's backing map, subtracts that entry's size from the running
     * total (for example 100 − 30 = 70), and reports the removal to entryRemoved with a null
     * replacement; it returns whether an entry existed.
     */
    override fun removeEntry(cacheKey: CacheKey): Boolean {
        val store = second as LruStore
        val entry = (store.entries as LinkedHashMap<Any?, Any?>).remove(cacheKey)
        if (entry != null) {
            store.currentSize = store.size() - store.sizeOf(cacheKey, entry)
            store.entryRemoved(cacheKey, entry, null)
        }
        return entry != null
    }

    /**
     * Copies the stored image and extras into a new CacheValue and leaves the entry's size out of
     * it; returns null when the key is absent.
     */
    override fun getEntrySnapshot(cacheKey: CacheKey): CacheValue? {
        val store = second as LruStore
        val map = store.entries as LinkedHashMap<Any?, Any?>
        val entry = map[cacheKey] as CacheEntry?
        return if (entry != null) CacheValue(entry.image, entry.extras) else null
    }

    override fun trimToSize(size: Long) {
        (second as LruStore).trimToSize(size)
    }

    override fun size(): Long {
        return (second as LruStore).size()
    }

    /**
     * Passes viewMatrix to C_2.d, then lets computeMatrixToRoot combine into it the transforms
     * from the root down to root.
     */
    override fun b(root: View, viewMatrix: FloatArray) {
        C_2.d(viewMatrix)
        computeMatrixToRoot(root, viewMatrix)
    }

    /**
     * Takes the index that ceilIndex returns for timeUs in the sorted times in second; an index
     * equal to the array length, for example 3 with three times, means no time qualifies and is
     * returned as -1.
     */
    override fun findIndex(timeUs: Long): Int {
        val timesUs = second as LongArray
        val index = ArraySearch.ceilIndex(timesUs, timeUs, false)
        return if (index < timesUs.size) index else -1
    }

    /**
     * For the kind-10 cache, the store is trimmed to -1, a target below any non-negative total, so
     * no entry is kept; every other kind just drops both slot references.
     */
    override fun clear() {
        when (kind) {
            10 -> {
                (second as LruStore).trimToSize(-1L)
            }
            else -> {
                first = null
                second = null
            }
        }
    }

    /**
     * Each call wraps a fresh upstream source from the HTTP factory together with the application
     * context held in first.
     */
    override fun createDataSource(): MediaDataSource =
        DefaultMediaDataSource(first as Context, (second as HttpSourceFactory).createDataSource())

    /**
     * Takes the cue paired with the latest time that floorIndex finds for timeUs, because the
     * times in second and the cues in first are parallel arrays. A result of -1 (timeUs before
     * every time) and the EMPTY placeholder both give an empty list.
     */
    override fun findItemsAt(timeUs: Long): List<SubtitleCue> {
        val index = ArraySearch.floorIndex(second as LongArray, timeUs, false)
        if (index != -1) {
            val cue = (first as Array<SubtitleCue>)[index]
            if (cue !== SubtitleCue.EMPTY) {
                return Collections.singletonList(cue)
            }
        }
        return Collections.emptyList()
    }

    /**
     * An image whose limit fits in maxSize goes into the strong LRU store. Otherwise any strong
     * copy for the key is evicted, and the image goes to the weak cache in first.
     */
    override fun putWithLimit(
        key: CacheKey,
        image: coil3.k_2,
        parameters: Map<String, Any>,
        limit: Long
    ) {
        val store = second as LruStore
        val maxSize = store.maxSize
        val map = store.entries as LinkedHashMap<Any?, Any?>
        // For example, limit 60 with maxSize 50 skips this block and goes to the weak cache.
        if (limit <= maxSize) {
            val entry = CacheEntry(image, parameters, limit)
            val previous = map.put(key, entry)
            // This is the total before the new entry is counted.
            val previousSize = store.size()
            store.currentSize = store.sizeOf(key, entry) + previousSize
            // Replacing a key counts the new size first and then subtracts the old one, so the
            // total nets out, for example 40 + 10 − 8 = 42, and the listener sees both the old and
            // the new entry.
            if (previous != null) {
                store.currentSize = store.size() - store.sizeOf(key, previous)
                store.entryRemoved(key, previous, entry)
            }
            // Evicts older entries if adding this one pushed the total past maxSize.
            store.trimToSize(store.maxSize)
            return
        }
        // Drops any strong copy, so a lookup cannot return an older image for this key while the
        // new one sits only in the weak cache.
        val previous = map.remove(key)
        if (previous != null) {
            store.currentSize = store.size() - store.sizeOf(key, previous)
            store.entryRemoved(key, previous, null)
        }
        (first as WeakCache).set(key, image, parameters, limit)
    }

    /**
     * Merges the pending identity-keyed puts with the base AttributeSet, where a pending value
     * wins for the same key (base A=1, pending A=2 gives A=2). The merge becomes the new base and
     * pending is cleared, so calling again without new puts just returns first.
     */
    fun buildMap(): AttributeSet {
        val pending = second as IdentityHashMap<AttributeKey, Any?>?
        if (pending != null) {
            for (entry in (first as AttributeSet).values.entries) {
                if (!pending.containsKey(entry.key)) {
                    pending[entry.key as AttributeKey] = entry.value
                }
            }
            first = AttributeSet(pending)
            second = null
        }
        return first as AttributeSet
    }

    /**
     * Only kind 26 has value equality: it matches any StringPair whose two strings equal this
     * holder's, with null matching null. Other kinds use identity.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            26 -> {
                if (other !is StringPair) {
                    false
                } else {
                    first as String? == other.first && second as String? == other.second
                }
            }
            else -> super.equals(other)
        }
    }

    /**
     * Bounds-checked read of the time array; index must lie in 0 until length(), or checkArgument
     * rejects it.
     */
    override fun getValueAt(index: Int): Long {
        val longs = second as LongArray
        Checks.checkArgument(index >= 0)
        Checks.checkArgument(index < longs.size)
        return longs[index]
    }

    /**
     * Reads one long_value for the key; both a missing row and a null column give null. The cursor
     * and the pooled query are released in finally even when reading throws.
     */
    fun getLongValue(key: String): Long? {
        val query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        query.bindString(1, key)
        val database = first as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(database, query, false, null)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Kind 26 XORs the two string hashes, with null counting as 0, so equal pairs hash alike;
     * ("a","b") and ("b","a") also collide. Other kinds use the identity hash.
     */
    override fun hashCode(): Int {
        return when (kind) {
            26 -> {
                val firstHash = (first as String?)?.hashCode() ?: 0
                firstHash xor ((second as String?)?.hashCode() ?: 0)
            }
            else -> super.hashCode()
        }
    }

    override fun length(): Int {
        return (second as LongArray).size
    }

    /**
     * endTransaction commits only if setTransactionSuccessful was reached, so an insert that
     * throws leaves nothing written.
     */
    fun insertPreference(preference: Preference) {
        val database = first as RoomDatabase
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (second as InsertAdapter).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun clearCounts() {
        (first as SparseIntArray).clear()
    }

    /**
     * Resumes the suspended caller exactly once on the normal paths: with the referrer string on
     * code 0, or with an IllegalStateException for 1, 2 or any other code. After that, the client
     * is marked 3 and unbound.
     */
    fun onInstallReferrerResult(responseCode: Int) {
        val handler = first as InstallReferrerHandler
        val continuation = second as Continuation<String>
        when (responseCode) {
            0 -> {
                val referrer = InstallReferrerHandler.getClient(handler)
                // Reading the referrer needs state 2 with both a bound service and a connection.
                if (referrer.state != 2 || referrer.service == null || referrer.connection == null) {
                    throw IllegalStateException("Service not connected. Please start a connection before using the service.")
                }
                val bundle = Bundle()
                bundle.putString("package_name", referrer.context.packageName)
                val result: Bundle
                try {
                    result = (referrer.service as ReferrerService).getInstallReferrer(bundle)
                } catch (remote: RemoteException) {
                    ReferrerLog.warn("RemoteException getting install referrer information")
                    referrer.state = 0
                    throw remote
                }
                // Throws if the result bundle has no install_referrer string.
                val installReferrer: String = result.getString("install_referrer")!!
                continuation.resumeWith(Result.success(installReferrer))
            }
            1 -> {
                continuation.resumeWith(Result.failure(
                    IllegalStateException("Install Referrer API connection couldn't be established")
                ))
            }
            2 -> {
                continuation.resumeWith(Result.failure(
                    IllegalStateException("Install Referrer API not available on the current Play Store app")
                ))
            }
            else -> {
                continuation.resumeWith(Result.failure(
                    IllegalStateException("Install Referrer API setup finished with response code $responseCode")
                ))
            }
        }
        // Clearing connection after unbinding means a repeated call skips unbindService; the
        // service reference is dropped as well.
        val client1 = InstallReferrerHandler.getClient(handler)
        client1.state = 3
        if (client1.connection != null) {
            ReferrerLog.verbose("Unbinding from service.")
            client1.context.unbindService(client1.connection)
            client1.connection = null
        }
        client1.service = null
    }

    /**
     * A null senderId is logged through a_2.d and ends the request. Otherwise a token request goes
     * through e_2 with the context in first, and completion is handed to an r_2 built from this
     * holder and 29. Any exception is passed to a_2.m instead of propagating.
     */
    fun requestToken(options: SharedRecord) {
        try {
            if (options.senderId as String? == null) {
                com.ixvotor.a_2.d("senderId is null. Please check a property of your project")
                return
            }
            com.ixvotor.e_2.a(first as Context, options).getToken().addOnCompleteListener(r_2(this, 29))
        } catch (e: Exception) {
            com.ixvotor.a_2.m(e)
        }
    }

    /**
     * Creates the pending map lazily with capacity 1. Keys are compared by identity, so two
     * distinct but equal AttributeKey objects stay separate, while a repeat put of the same object
     * overwrites. Values stay pending until buildMap merges them.
     */
    fun putIdentityEntry(key: AttributeKey, value: Any?) {
        if (second as IdentityHashMap<AttributeKey, Any?>? == null) {
            second = IdentityHashMap<AttributeKey, Any?>(1)
        }
        (second as IdentityHashMap<AttributeKey, Any?>)[key] = value
    }

    /**
     * Result and terminal events are forwarded unchanged to the downstream observer in first.
     */
    override fun onComplete() {
        (first as ResultObserver<Any?>).onComplete()
    }

    override fun onError(throwable: Throwable) {
        (first as ResultObserver<Any?>).onError(throwable)
    }

    /**
     * The handle is not forwarded; it goes into the AtomicReference in second through
     * DisposableHelper.g.
     */
    override fun onSubscribe(disposable: DisposeHandle) {
        DisposableHelper.g(second as AtomicReference<DisposeHandle>, disposable)
    }

    override fun onSuccess(value: Any?) {
        (first as ResultObserver<Any?>).onSuccess(value)
    }

    /**
     * Each call builds a new BoundDelegate that binds the method definition to the render context
     * and target held here.
     */
    override fun createDelegate(methodDef: MethodDef): Any {
        return BoundDelegate(
            first as RenderContext,
            methodDef,
            second as TargetInstance,
        )
    }

    /**
     * Recurses to the root first, so the ancestors' contributions reach viewMatrix before this
     * view's own. At each level the scratch matrix in first is set up from the negated scroll
     * offsets and then from the view's position, and each time it is passed with viewMatrix to
     * H_2.b. For example, scrollY 5, left 10 and top 20 give (0, −5) and then (10, 20).
     */
    fun computeMatrixToRoot(view: View, viewMatrix: FloatArray) {
        val workingMatrix = first as FloatArray
        val parent = view.parent
        // A parent that is not a View ends the recursion; there, the window location in second
        // stands in for left and top.
        if (parent is View) {
            // Accumulate the parent's transform first, then this view's offset within it.
            computeMatrixToRoot(parent, viewMatrix)
            C_2.d(workingMatrix)
            C_2.f(
                workingMatrix,
                -view.scrollX.toFloat(),
                -view.scrollY.toFloat(),
            )
            H_2.b(viewMatrix, workingMatrix)
            C_2.d(workingMatrix)
            C_2.f(
                workingMatrix,
                view.left.toFloat(),
                view.top.toFloat(),
            )
            H_2.b(viewMatrix, workingMatrix)
        } else {
            val windowLocation = second as IntArray
            // Fills the 2-int buffer with the view's x and y in its window.
            view.getLocationInWindow(windowLocation)
            C_2.d(workingMatrix)
            C_2.f(
                workingMatrix,
                -view.scrollX.toFloat(),
                -view.scrollY.toFloat(),
            )
            H_2.b(viewMatrix, workingMatrix)
            C_2.d(workingMatrix)
            C_2.f(
                workingMatrix,
                windowLocation[0].toFloat(),
                windowLocation[1].toFloat()
            )
            H_2.b(viewMatrix, workingMatrix)
        }
        // The view's own transform properties are applied last, and only when they are not the
        // identity.
        val transform = view.matrix
        if (!transform.isIdentity) {
            androidx.compose.ui.graphics.w_2.q(transform, workingMatrix)
            H_2.b(viewMatrix, workingMatrix)
        }
    }

    /**
     * Concatenates the name text with the descriptor before wrapping it with s_2; for example, foo
     * with (I)V gives foo(I)V. The resulting record is tied to this holder.
     */
    fun visitMethod(name: Identifier, desc: String): SharedRecord {
        val nameText = name.asString()
        val signature = kotlin.reflect.jvm.internal.impl.load.kotlin.s_2(nameText + desc)
        return SharedRecord(this, signature)
    }

    @Throws(IOException::class)
    override fun read(inputStream: InputStream, length: Int) {
        // second[0] is the running write offset into the byte array in first.
        val totalBytesRead = second as IntArray
        try {
            // result ignored
            inputStream.read(first as ByteArray, totalBytesRead[0], length)
            // Advances the offset by the requested length, for example from 0 to 16 after length
            // 16; the stream is closed whether or not the read throws.
            totalBytesRead[0] += length
        } finally {
            inputStream.close()
        }
    }

    /**
     * Kind 21 prints the review status and the original message info, kind 26 prints Pair{first
     * second}, and other kinds use the default text.
     */
    override fun toString(): String {
        return when (kind) {
            21 -> "MessageReviewInfo(status=" + (first as MessageReviewStatus?) + ", originalMessageInfo=" + (second as OriginalMessageInfo?) + ")"
            26 -> "Pair{" + (first as String?) + " " + (second as String?) + "}"
            else -> super.toString()
        }
    }

    /**
     * General form that sets all three fields directly, for example for kind 26 string pairs.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(snapshot: StateSnapshot) {
        kind = 9
        second = snapshot
    }

    /**
     * The status text is matched case-insensitively against MessageReviewStatus values and falls
     * back to IN_REVIEW when it is absent or unmatched. original_message_info is parsed only when
     * the element is present, otherwise second stays null.
     */
    constructor(json: com.google.gson.j) {
        kind = 21
        val statusValue = com.sendbird.android.auth.internal.utils.i.B(json, "status")
        first = statusValue?.let { value ->
            MessageReviewStatus.values().firstOrNull { it.value.equals(value, ignoreCase = true) }
        } ?: MessageReviewStatus.IN_REVIEW
        val infoElement = com.sendbird.android.auth.internal.utils.i.x(json, "original_message_info")
        second = if (infoElement != null) OriginalMessageInfo(infoElement.j()) else null
    }

    constructor(registry: ComponentRegistry) {
        kind = 5
        first = HashMap<Any?, Any?>()
        second = registry
    }

    /**
     * Records the constructing thread in second alongside the value.
     */
    constructor(value: Any?) {
        kind = 8
        first = value
        second = Thread.currentThread()
    }

    constructor(ignored: Int) {
        kind = 3
    }

    /**
     * The InsertAdapter built from the same database serves insertPreference, and getLongValue
     * queries the database in first.
     */
    constructor(database: WorkDatabase) {
        kind = 0
        first = database
        second = InsertAdapter(database, 1)
    }

    /**
     * tag only selects this overload. Kind 14 puts one shared empty list in both slots, 15 a map
     * and a list, 18 a SparseIntArray with the default availability, 29 two SparseIntArrays, and
     * any other kind a 512-byte buffer with a DataOutputStream writing into it.
     */
    constructor(kind: Int, tag: Byte) {
        this.kind = kind
        when (kind) {
            14 -> {
                second = Collections.EMPTY_LIST
                first = second
            }
            15 -> {
                first = HashMap<Any?, Any?>()
                second = ArrayList<Any?>()
            }
            18 -> {
                val availability = ApiAvailability.DEFAULT
                first = SparseIntArray()
                second = availability
            }
            29 -> {
                first = SparseIntArray()
                second = SparseIntArray()
            }
            else -> {
                val stream = ByteArrayOutputStream(512)
                first = stream
                second = DataOutputStream(stream)
            }
        }
    }

    /**
     * The LruStore is given this holder; size, clear and the cache methods all work on that store,
     * and oversized entries go to weakCache.
     */
    constructor(maxSize: Long, weakCache: WeakCache) {
        kind = 10
        first = weakCache
        second = LruStore(maxSize, this)
    }

    /**
     * Keeps the application context, so the context passed in is not retained itself.
     */
    constructor(context: Context) {
        kind = 28
        val base = HttpSourceFactory()
        first = context.applicationContext
        second = base
    }

    constructor(
        loader: kotlin.reflect.jvm.internal.impl.load.kotlin.b_2,
        memberMap: HashMap<*, *>,
        otherMap: HashMap<*, *>
    ) {
        kind = 27
        first = loader
        second = memberMap
    }

    constructor(attributes: AttributeSet) {
        kind = 25
        first = attributes
    }

    constructor(key: com.bumptech.glide.load.engine.a_2, dataSource: DataSource) {
        kind = 1
        second = key
        first = dataSource
    }

    /**
     * Kind 13 for computeMatrixToRoot: the caller's scratch matrix and a fresh 2-int buffer for
     * the window location.
     */
    constructor(workingMatrix: FloatArray) {
        kind = 13
        first = workingMatrix
        second = IntArray(2)
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedImage(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: DecodeOptions
        ): DrawableResource {
            // The HeaderListener carries the requested size and options. Any result that is not an
            // AnimatedImageDrawable is rejected with IOException, so callers only receive animated
            // drawables.
            val drawable = ImageDecoder.decodeDrawable(source, HeaderListener(width, height, options))
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return DrawableResource(drawable, 2)
        }

        @JvmStatic
        fun countChunks(length: Int, chunkSize: Int): Int {
            var numChunks = 0
            var itemsInChunk = 0
            for (i in 0 until length) {
                itemsInChunk++
                if (itemsInChunk == chunkSize) {
                    ++numChunks
                    itemsInChunk = 0
                } else if (itemsInChunk > chunkSize) {
                    ++numChunks
                    itemsInChunk = 1
                }
            }

            if (itemsInChunk > 0) {
                numChunks++
            }
            return numChunks
        }
    }
}
