/*
 * Connects the app's chat data to Firestore. connect() opens realtime listeners on the "messages"
 * collection group, and the fetch methods run one-shot queries against a single room's messages.
 * Realtime snapshots are sorted into inserted, deleted and reply-updated documents, then sent to
 * both the messages flow and the FirestoreSnapshotListener. The one-shot fetches report only to
 * that listener. The Firestore instance and the listener are lateinit, so callers must set the
 * listener and call connect() or fetchMessages() before the other queries run. Queries slower than
 * ten seconds and errors in getUsersMeta go to the injected ErrorReporter, while sign-in failures
 * go to Crashlytics.
 */
package com.mimeza.fromm.data.datasource.firebase

import com.google.firebase.Firebase
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.firestore
import com.mimeza.fromm.data.datasource.firebase.model.MessageDocumentChange
import com.mimeza.fromm.data.datasource.firebase.model.UserMeta
import app.sync.model.ErrorReporter
import app.sync.model.FetchMessages
import app.sync.model.RecordException
import app.sync.model.UsersMeta
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.TimeSource

/**
 * Holds one Firestore database handle, shared by the realtime listeners and every one-shot query.
 */
class FirestoreService(private val diagnosticsLogger: ErrorReporter) {
    /**
     * Only connect() assigns this, and fetchMessages() does too when it is still unset.
     * fetchDeletedMessagesByHost, getLastJoinedAt, updateLastJoinedAt and getUsersMeta read it
     * without that check.
     */
    private lateinit var firestore: FirebaseFirestore
    /**
     * Receives results from both realtime snapshots and one-shot fetches. It must be set before
     * either delivers anything, or the lateinit access throws.
     */
    private lateinit var firestoreSnapshotListener: FirestoreSnapshotListener

    private val auth = FirebaseAuth.getInstance()

    /**
     * This has no replay and no buffer, so emit suspends until current collectors take the value.
     * With no collectors, the change is dropped.
     */
    private val _messages = MutableSharedFlow<MessageDocumentChange>()
    val messages: SharedFlow<MessageDocumentChange> = _messages
    /**
     * Gains one entry per observeChat call, which means one per chunk of up to seven rooms.
     * connect() and disconnect() remove every entry's listener.
     */
    private val listenerRegistrations = mutableListOf<ListenerRegistration>()
    private val snapshotLock = Mutex()

    fun setFirestoreSnapshotListener(listener: FirestoreSnapshotListener) {
        firestoreSnapshotListener = listener
    }

    /**
     * Builds the realtime query across every room's messages collection. It keeps documents
     * updated at or after connectTime in the given rooms, newest update first.
     */
    private fun buildQuery(
        connectTime: Long,
        userId: String,
        hostChatRoomIds: List<String>,
        isFan: Boolean,
    ): Query {
        val baseQuery =
            firestore.collectionGroup("messages")
                .whereGreaterThanOrEqualTo("updatedAt", Date(connectTime))
                .where(Filter.inArray("hostChatRoomId", hostChatRoomIds))

        // Fans see their own messages plus star and bot messages. Other users see only star and
        // bot messages.
        val query =
            if (isFan) {
                baseQuery.where(
                    Filter.or(
                        Filter.equalTo("userId", userId),
                        Filter.inArray("userType", listOf("star", "bot")),
                    )
                )
            } else {
                baseQuery.where(Filter.inArray("userType", listOf("star", "bot")))
            }
        return query
            .orderBy("updatedAt", Query.Direction.DESCENDING)
    }

    /**
     * Starts a snapshot listener for one chunk of rooms and keeps its registration so it can be
     * removed later.
     */
    private fun observeChat(connectTime: Long, userId: String, hostChatRoomIds: List<String>, isFan: Boolean) {
        val query = buildQuery(connectTime, userId, hostChatRoomIds, isFan)
        // Errors and null snapshots are ignored, so a failing listener delivers nothing and the
        // error is not reported.
        val registration = query.addSnapshotListener { snapshots, e ->
            if (e != null || snapshots == null) return@addSnapshotListener

            val insertDocuments = mutableListOf<QueryDocumentSnapshot>()
            val deleteDocuments = mutableListOf<QueryDocumentSnapshot>()
            val replyUpdateDocuments = mutableListOf<QueryDocumentSnapshot>()
            snapshots.documentChanges.forEach { documentChange ->
                when (documentChange.type) {
                    DocumentChange.Type.ADDED -> {
                        // Timestamps are turned into epoch milliseconds so they can be compared
                        // with connectTime, which is in the same unit.
                        val deletedAt = documentChange.document.getTimestamp("deletedAt")?.toDate()?.time
                        val createdAt = documentChange.document.getTimestamp("createdAt")?.toDate()?.time
                        val existReplyAt = documentChange.document.getTimestamp("existReplyAt")?.toDate()?.time

                        // Only the first matching branch applies. For example, if createdAt and
                        // deletedAt both fall after connectTime, the document goes only to
                        // inserts. Documents that match no branch are skipped.
                        when {
                            createdAt != null && createdAt > connectTime -> {
                                insertDocuments.add(documentChange.document)
                            }

                            deletedAt != null && deletedAt > connectTime -> {
                                deleteDocuments.add(documentChange.document)
                            }

                            existReplyAt != null && existReplyAt > connectTime -> {
                                replyUpdateDocuments.add(documentChange.document)
                            }
                        }
                    }

                    DocumentChange.Type.REMOVED -> {
                    }

                    // A modified document can land in both deletes and reply updates. It can even
                    // appear in reply updates up to three times, once for each reply condition
                    // that holds.
                    DocumentChange.Type.MODIFIED -> {
                        val deletedAt = documentChange.document.getTimestamp("deletedAt")?.toDate()?.time
                        val existReplyAt = documentChange.document.getTimestamp("existReplyAt")?.toDate()?.time
                        // as? yields null when the field is missing or is not a map, and the two
                        // mentioned-message times then stay null.
                        val mentionedMessage = documentChange.document.get("mentionedMessage") as? Map<String?, Any?>
                        val mentionedMessageDeletedAt = (mentionedMessage?.get("deletedAt") as? Timestamp)?.toDate()?.time
                        val mentionedMessageReportedAt = (mentionedMessage?.get("reportedAt") as? Timestamp)?.toDate()?.time

                        if (deletedAt != null && deletedAt > connectTime) {
                            deleteDocuments.add(documentChange.document)
                        }
                        // For fans, a modification only ever produces a delete.
                        if (!isFan) {
                            if (existReplyAt != null && existReplyAt > connectTime) {
                                replyUpdateDocuments.add(documentChange.document)
                            }
                            if (mentionedMessageDeletedAt != null && mentionedMessageDeletedAt > connectTime) {
                                replyUpdateDocuments.add(documentChange.document)
                            }
                            if (mentionedMessageReportedAt != null && mentionedMessageReportedAt > connectTime) {
                                replyUpdateDocuments.add(documentChange.document)
                            }
                        }
                    }
                }
            }
            // Every snapshot emits all three lists, even when empty. The flow gets them before the
            // listener callbacks, and firestoreSnapshotListener must be set before the first
            // snapshot arrives. Snapshots are applied one at a time in the order they arrived: each
            // takes the fair lock in this callback before the next snapshot can.
            GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) { snapshotLock.withLock {
                _messages.emit(MessageDocumentChange(insertDocuments, deleteDocuments, replyUpdateDocuments))
                firestoreSnapshotListener.onDocumentReceived(insertDocuments)
                firestoreSnapshotListener.onDocumentDeleted(deleteDocuments)
                firestoreSnapshotListener.onDocumentReplyUpdated(replyUpdateDocuments)
            } }
        }
        // The registration is recorded right away, even though snapshots arrive later on the
        // callback.
        listenerRegistrations.add(registration)
    }

    /**
     * Switches to the named database and replaces any earlier listeners. For example, 15 room ids
     * become windows of 7, 7 and 1, which means three listeners.
     */
    fun connect(
        connectTime: Long,
        userId: String,
        databaseId: String,
        hostChatRoomIds: List<String>,
        isFan: Boolean,
    ) {
        // The database name is "chat" followed by databaseId. For example, "2" selects "chat2".
        firestore = Firebase.firestore("chat$databaseId")
        // Earlier listeners are removed before new ones are added, so an old connection's
        // snapshots stop arriving.
        listenerRegistrations.forEach { it.remove() }
        // チャットルームを最大７件ずつに分けて監視する
        hostChatRoomIds
            .windowed(size = 7, step = 7, partialWindows = true)
            .forEach { chatRoomIds ->
                observeChat(connectTime, userId, chatRoomIds, isFan)
            }
    }

    /**
     * Stops every realtime listener and then signs the Firebase user out.
     */
    fun disconnect() {
        listenerRegistrations.forEach { it.remove() }
        auth.signOut()
    }

    /**
     * Fetches up to limit star or bot messages in one room whose deletedAt is at or after
     * lastDeletedCheckedAt, newest deletion first. It passes them to onDocumentDeleted. Errors
     * from await propagate to the caller.
     */
    suspend fun fetchDeletedMessagesByHost(hostChatRoomId: String, limit: Int, lastDeletedCheckedAt: Long) {
        val query =
            firestore.collection("chat/$hostChatRoomId/messages")
                .whereIn("userType", listOf("star", "bot"))
                .whereNotEqualTo("deletedAt", null)
                .whereGreaterThanOrEqualTo("deletedAt", Date(lastDeletedCheckedAt))
                .orderBy("deletedAt", Query.Direction.DESCENDING)
                .limit(limit.toLong())
        val result = query.get().await()
        val changedMessages = mutableListOf<QueryDocumentSnapshot>()
        // For a one-shot get, each returned document appears as a change, so this copies the whole
        // result.
        result.documentChanges.forEach { documentChange ->
            changedMessages.add(documentChange.document)
        }
        firestoreSnapshotListener.onDocumentDeleted(changedMessages)
    }

    /**
     * Loads one page of a room's messages by creation time and passes all of them to
     * onDocumentReceived. This path does not emit on the messages flow.
     */
    suspend fun fetchMessages(
        hostChatRoomId: String,
        userId: String,
        databaseId: String,
        before: Long? = null,
        after: Long? = null,
        limit: Long? = null,
        isFan: Boolean,
    ) {
        // This lets the fetch run before connect(), using the same "chat" plus databaseId naming.
        if (!this::firestore.isInitialized) firestore = Firebase.firestore("chat$databaseId")
        val query = buildQuery(hostChatRoomId, userId, before, after, limit, isFan)
        val start = TimeSource.Monotonic.markNow()
        val result = query.get().await()
        val elapsed = start.elapsedNow()

        val changedMessages = mutableListOf<QueryDocumentSnapshot>()
        result.documentChanges.forEach { documentChange ->
            changedMessages.add(documentChange.document)
        }

        val elapsedMillis = elapsed.inWholeMilliseconds
        // A report is sent only when the round trip takes more than ten seconds. It carries the
        // elapsed time and the document count.
        if (elapsedMillis > 10_000) {
            diagnosticsLogger.report(
                FetchMessages(
                    elapsedMillis,
                    changedMessages.size,
                ),
            )
        }
        firestoreSnapshotListener.onDocumentReceived(
            changedMessages,
        )
    }

    /**
     * Builds the paged query for one room. afterCreatedAt is an inclusive lower bound and
     * beforeCreatedAt is an exclusive upper bound on createdAt, newest first.
     */
    private fun buildQuery(
        hostChatRoomId: String,
        userId: String,
        beforeCreatedAt: Long? = null,
        afterCreatedAt: Long? = null,
        limit: Long? = null,
        isFan: Boolean,
    ): Query {
        val baseQuery = firestore.collection("chat/$hostChatRoomId/messages")
        val query =
            if (isFan) {
                baseQuery.where(
                    Filter.or(
                        Filter.equalTo("userId", userId),
                        Filter.inArray("userType", listOf("star", "bot")),
                    ),
                )
            } else {
                baseQuery.where(Filter.inArray("userType", listOf("star", "bot")))
            }
                .orderBy("createdAt", Query.Direction.DESCENDING)
        val queryWithAfter = if (afterCreatedAt != null) query.whereGreaterThanOrEqualTo("createdAt", Date(afterCreatedAt)) else query
        val queryWithBefore = if (beforeCreatedAt != null) queryWithAfter.whereLessThan("createdAt", Date(beforeCreatedAt)) else queryWithAfter
        // An explicit limit always wins. With no limit and no bounds, the page size is 100. For
        // example, after=1000 with no limit returns every newer message, unbounded.
        return when {
            limit != null -> queryWithBefore.limit(limit)
            afterCreatedAt == null && beforeCreatedAt == null -> queryWithBefore.limit(100)
            else -> queryWithBefore
        }
    }

    /**
     * Converts the callback-based document read into a suspend call. The result is null when the
     * field is absent, the read fails, or starting the read throws.
     */
    suspend fun getLastJoinedAt(hostChatRoomId: String, userId: String): Date? {
        return suspendCoroutine { continuation ->
            try {
                firestore.collection("chat/$hostChatRoomId/users")
                    .document(userId)
                    .get()
                    .addOnSuccessListener { result ->
                        val lastJoinedAt = result.getTimestamp("lastJoinedAt")
                        continuation.resume(lastJoinedAt?.toDate())
                    }.addOnFailureListener {
                        continuation.resume(null)
                    }
            } catch (th: Throwable) {
                continuation.resume(null)
            }
        }
    }

    /**
     * Writes the user's join record with set, which replaces the whole document with these three
     * fields. The returned task is not awaited, and exceptions thrown synchronously are ignored.
     */
    fun updateLastJoinedAt(hostChatRoomId: String, userId: String, time: Date) {
        try {
            firestore.collection("chat/$hostChatRoomId/users").document(userId).set(
                mapOf(
                    Pair("lastJoinedAt", time),
                    Pair("userId", userId),
                    Pair("hostChatRoomId", hostChatRoomId),
                ),
            )
        } catch (th: Throwable) {
        }
    }

    /**
     * Finds this user's record in every room's users collection, timing the query the same way
     * fetchMessages does.
     */
    suspend fun getUsersMeta(userId: String): List<UserMeta> {
        return try {
            val query =
                firestore.collectionGroup("users")
                    .whereEqualTo("userId", userId)

            val start = TimeSource.Monotonic.markNow()
            val result = query.get().await()
            val elapsed = start.elapsedNow()

            // Missing userId or hostChatRoomId strings become "", and a missing lastJoinedAt stays
            // null.
            val usersMeta =
                result.documents.map { snapshot ->
                    UserMeta(
                        userId = snapshot.getString("userId") ?: "",
                        hostChatRoomId = snapshot.getString("hostChatRoomId") ?: "",
                        lastJoinedAt = snapshot.getTimestamp("lastJoinedAt")?.toDate(),
                    )
                }

            val elapsedMillis = elapsed.inWholeMilliseconds
            if (elapsedMillis > 10_000) {
                diagnosticsLogger.report(UsersMeta(elapsedMillis))
            }

            usersMeta
        } catch (th: Throwable) {
            // Any failure, including an unset firestore, is reported and turns into an empty list
            // instead of an exception.
            diagnosticsLogger.report(RecordException(th))
            emptyList()
        }
    }

    /**
     * Sign-in failures are recorded to Crashlytics and not rethrown, so callers cannot tell
     * success from failure by this call alone.
     */
    suspend fun signInWithToken(token: String) {
        try {
            auth.signInWithCustomToken(token).await()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
