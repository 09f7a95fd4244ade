/*
 * Writes live-room logs and metadata to a separately named Firestore database and silently drops
 * any failure. One FirebaseFirestore handle is created lazily and reused, and both writers call
 * initialize themselves, so callers need no setup order. Each write treats artiId as a top-level
 * collection and liveRoomId as a document, then adds an auto-ID document to a subcollection.
 */
package com.mimeza.fromm.data.datasource.firebase

import com.google.firebase.Firebase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.firestore
import java.util.Date

class LiveFirestoreService {
    private var firestore: FirebaseFirestore? = null

    fun initialize() {
        // The early return keeps a single instance; a failed attempt leaves null, so the next
        // write retries.
        if (firestore != null) return
        try {
            firestore = Firebase.firestore(FirebaseConstant.DB_LIVE_TEST)
        } catch (t: Throwable) {
            // Initialization failures are ignored; firestore stays null.
        }
    }

    fun writeLog(artiId: String, liveRoomId: String, logData: Map<String, Any>) {
        try {
            val db = firestore ?: run {
                initialize()
                firestore ?: return
            }

            val data = logData.toMutableMap()
            // A createdAt supplied by the caller is kept as it is.
            if (!data.containsKey(FirebaseConstant.FIELD_CREATED_AT)) {
                data[FirebaseConstant.FIELD_CREATED_AT] = Date()
            }

            // The Task returned by add is not observed, so only synchronous exceptions reach the
            // catch.
            db.collection(artiId)
                .document(liveRoomId)
                .collection(FirebaseConstant.COLLECTION_LIVE_LOGS)
                .add(data)
        } catch (t: Throwable) {
            // Write failures are ignored.
        }
    }

    fun writeMeta(artiId: String, liveRoomId: String, metaData: Map<String, Any>) {
        try {
            val db = firestore ?: run {
                initialize()
                firestore ?: return
            }

            val data = metaData.toMutableMap()
            // The os value is only filled in when the caller has not supplied one.
            if (!data.containsKey("os")) {
                data["os"] = "Android"
            }

            db.collection(artiId)
                .document(liveRoomId)
                .collection(FirebaseConstant.COLLECTION_LIVE_META)
                .add(data)
        } catch (t: Throwable) {
            // Write failures are ignored.
        }
    }
}
