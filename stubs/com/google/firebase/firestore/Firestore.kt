// Stand-in for Cloud Firestore (not served here): each named database keeps its documents in
// memory; queries filter, order and limit them, and snapshot listeners get the changes after writes.
// Only the members the app calls.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.Timestamp
import java.util.Date

/**
 * Every write re-runs each registered listener's query on the writing thread and calls the
 * listener before set or delete returns, unlike Firestore, which delivers snapshots asynchronously
 * on the main thread.
 */
fun Firebase.firestore(database: String): FirebaseFirestore = FirebaseFirestore.getInstance(database)

class FirebaseFirestoreException(message: String) : Exception(message)

fun interface EventListener<T> { fun onEvent(value: T?, error: FirebaseFirestoreException?) }

fun interface ListenerRegistration { fun remove() }

class FirebaseFirestore private constructor() {
    internal val docs = LinkedHashMap<String, Map<String, Any?>>() // full document path -> data
    internal val listeners = mutableListOf<Query.Listening>()

    fun collection(path: String) = CollectionReference(this, path.trim('/'))
    fun collectionGroup(id: String) = Query(this, null, id)

    internal fun write(path: String, data: Map<String, Any?>?) {
        synchronized(this) { if (data == null) docs.remove(path) else docs[path] = data }
        listeners.toList().forEach { it.refresh() }
    }

    companion object {
        private val instances = HashMap<String, FirebaseFirestore>()
        @JvmStatic fun getInstance(): FirebaseFirestore = getInstance("(default)")
        @JvmStatic @Synchronized fun getInstance(database: String) = instances.getOrPut(database) { FirebaseFirestore() }
        /**
         * Integers keep their Kotlin type here, so an Int that is written reads back as an Int and
         * never equals a Long in equalTo or inArray. Firestore stores every integer as a 64-bit
         * value and treats 1 and 1.0 as equal.
         */
        internal fun stored(value: Any?): Any? = when (value) {
            is Date -> Timestamp(value)
            is Map<*, *> -> value.entries.associate { it.key.toString() to stored(it.value) }
            is List<*> -> value.map { stored(it) }
            else -> value
        }
        internal fun compare(a: Any?, b: Any?): Int? = when {
            a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
            a is Timestamp && b is Timestamp -> a.compareTo(b)
            a is String && b is String -> a.compareTo(b)
            a is Boolean && b is Boolean -> a.compareTo(b)
            else -> null
        }
    }
}

open class Filter internal constructor(internal val test: (DocumentSnapshot) -> Boolean) {
    companion object {
        private fun on(field: String, t: (Boolean, Any?) -> Boolean) = Filter { d -> t(d.has(field), d.get(field)) }
        private fun cmp(field: String, v: Any?, ok: (Int) -> Boolean) =
            on(field) { has, x -> has && FirebaseFirestore.compare(x, FirebaseFirestore.stored(v))?.let(ok) == true }
        @JvmStatic fun equalTo(field: String, value: Any?) = on(field) { has, x -> has && x == FirebaseFirestore.stored(value) }
        @JvmStatic fun notEqualTo(field: String, value: Any?) = on(field) { has, x -> has && x != FirebaseFirestore.stored(value) }
        @JvmStatic fun inArray(field: String, values: List<Any?>) =
            on(field) { has, x -> has && values.map { FirebaseFirestore.stored(it) }.contains(x) }
        @JvmStatic fun greaterThan(field: String, value: Any?) = cmp(field, value) { it > 0 }
        @JvmStatic fun greaterThanOrEqualTo(field: String, value: Any?) = cmp(field, value) { it >= 0 }
        @JvmStatic fun lessThan(field: String, value: Any?) = cmp(field, value) { it < 0 }
        @JvmStatic fun or(vararg filters: Filter) = Filter { d -> filters.any { it.test(d) } }
        @JvmStatic fun and(vararg filters: Filter) = Filter { d -> filters.all { it.test(d) } }
    }
}

open class Query internal constructor(
    internal val db: FirebaseFirestore,
    internal val path: String?, // a collection path, or null for a collection group
    internal val groupId: String,
    private val filters: List<Filter> = emptyList(),
    private val order: List<Pair<String, Direction>> = emptyList(),
    private val limit: Long? = null,
) {
    enum class Direction { ASCENDING, DESCENDING }

    private fun copy(f: Filter? = null, o: Pair<String, Direction>? = null, l: Long? = limit) =
        Query(db, path, groupId, filters + listOfNotNull(f), order + listOfNotNull(o), l)

    fun where(filter: Filter) = copy(filter)
    fun whereEqualTo(field: String, value: Any?) = copy(Filter.equalTo(field, value))
    fun whereNotEqualTo(field: String, value: Any?) = copy(Filter.notEqualTo(field, value))
    fun whereIn(field: String, values: List<Any?>) = copy(Filter.inArray(field, values))
    fun whereGreaterThan(field: String, value: Any) = copy(Filter.greaterThan(field, value))
    fun whereGreaterThanOrEqualTo(field: String, value: Any) = copy(Filter.greaterThanOrEqualTo(field, value))
    fun whereLessThan(field: String, value: Any) = copy(Filter.lessThan(field, value))
    fun orderBy(field: String, direction: Direction = Direction.ASCENDING) = copy(o = field to direction)
    fun limit(limit: Long) = copy(l = limit)

    private fun run(): List<QueryDocumentSnapshot> {
        val all = synchronized(db) { db.docs.toList() }.filter { (p, _) ->
            val parent = p.substringBeforeLast('/')
            if (path != null) parent == path else parent.substringAfterLast('/') == groupId
        }.map { (p, d) -> QueryDocumentSnapshot(p, d) }
        var result = all.filter { d -> filters.all { it.test(d) } && order.all { d.has(it.first) } }
        // Ties, and queries without orderBy, keep the map's insertion order, whereas Firestore
        // orders them by document ID.
        for ((field, dir) in order.reversed()) {
            result = result.sortedWith { a, b ->
                val c = FirebaseFirestore.compare(a.get(field), b.get(field)) ?: 0
                if (dir == Direction.DESCENDING) -c else c
            }
        }
        return limit?.let { result.take(it.toInt()) } ?: result
    }

    fun get(): Task<QuerySnapshot> =
        run().let { r -> Tasks.forResult(QuerySnapshot(r.map { DocumentChange(DocumentChange.Type.ADDED, it) }, r)) }

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration {
        val l = Listening(listener)
        synchronized(db) { db.listeners.add(l) }
        l.refresh()
        return ListenerRegistration { synchronized(db) { db.listeners.remove(l) } }
    }

    internal inner class Listening(private val listener: EventListener<QuerySnapshot>) {
        private var last = linkedMapOf<String, QueryDocumentSnapshot>()
        private var first = true
        fun refresh() {
            val now = run().associateByTo(linkedMapOf()) { it.path }
            val changes = now.values.mapNotNull { d ->
                val before = last[d.path]
                when {
                    before == null -> DocumentChange(DocumentChange.Type.ADDED, d)
                    before.data != d.data -> DocumentChange(DocumentChange.Type.MODIFIED, d)
                    else -> null
                }
            } + last.values.filter { it.path !in now }.map { DocumentChange(DocumentChange.Type.REMOVED, it) }
            last = now
            if (changes.isNotEmpty() || first) listener.onEvent(QuerySnapshot(changes, now.values.toList()), null)
            first = false
        }
    }
}

class CollectionReference internal constructor(db: FirebaseFirestore, path: String) :
    Query(db, path, path.substringAfterLast('/')) {
    fun document(id: String) = DocumentReference(db, "$path/$id")
    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        val ref = document(java.util.UUID.randomUUID().toString().replace("-", "").take(20))
        ref.set(data)
        return Tasks.forResult(ref)
    }
}

class DocumentReference internal constructor(private val db: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')
    fun collection(path: String) = CollectionReference(db, "${this.path}/${path.trim('/')}")
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(path, synchronized(db) { db.docs[path] }))
    fun set(data: Map<String, Any?>): Task<Void?> {
        @Suppress("UNCHECKED_CAST")
        db.write(path, FirebaseFirestore.stored(data) as Map<String, Any?>)
        return Tasks.forResult(null)
    }
    fun delete(): Task<Void?> { db.write(path, null); return Tasks.forResult(null) }
}

open class DocumentSnapshot internal constructor(internal val path: String, private val fields: Map<String, Any?>?) {
    val id: String get() = path.substringAfterLast('/')
    open val data: Map<String, Any?>? get() = fields
    fun exists() = fields != null
    fun contains(field: String) = has(field)
    internal fun has(field: String): Boolean = lookup(field).first
    private fun lookup(field: String): Pair<Boolean, Any?> {
        var cur: Any? = fields
        for (part in field.split('.')) {
            val m = cur as? Map<*, *> ?: return false to null
            if (!m.containsKey(part)) return false to null
            cur = m[part]
        }
        return true to cur
    }
    fun get(field: String): Any? = lookup(field).second
    fun getString(field: String): String? = get(field) as? String
    fun getLong(field: String): Long? = (get(field) as? Number)?.toLong()
    fun getBoolean(field: String): Boolean? = get(field) as? Boolean
    fun getTimestamp(field: String): Timestamp? = get(field) as? Timestamp
    fun getDate(field: String): Date? = getTimestamp(field)?.toDate()
}

class QueryDocumentSnapshot internal constructor(path: String, fields: Map<String, Any?>) : DocumentSnapshot(path, fields) {
    override val data: Map<String, Any?> get() = super.data!!
}

class DocumentChange internal constructor(val type: Type, val document: QueryDocumentSnapshot) {
    enum class Type { ADDED, MODIFIED, REMOVED }
}

class QuerySnapshot internal constructor(val documentChanges: List<DocumentChange>, private val docs: List<QueryDocumentSnapshot>) :
    Iterable<QueryDocumentSnapshot> {
    val documents: List<DocumentSnapshot> get() = docs
    val isEmpty: Boolean get() = docs.isEmpty()
    fun size() = docs.size
    override fun iterator() = docs.iterator()
}
