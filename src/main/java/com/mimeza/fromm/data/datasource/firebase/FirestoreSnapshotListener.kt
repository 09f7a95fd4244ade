/*
 * Callback contract with one suspending method per change group, each receiving a batch of query
 * document snapshots.
 */
package com.mimeza.fromm.data.datasource.firebase

import com.google.firebase.firestore.QueryDocumentSnapshot

interface FirestoreSnapshotListener {
    suspend fun onDocumentReceived(documents: List<QueryDocumentSnapshot>)
    suspend fun onDocumentReplyUpdated(documents: List<QueryDocumentSnapshot>)
    suspend fun onDocumentDeleted(documents: List<QueryDocumentSnapshot>)
}
