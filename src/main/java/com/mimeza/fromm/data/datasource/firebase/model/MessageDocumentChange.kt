/*
 * Groups the snapshots of one update into three lists, matching the three
 * FirestoreSnapshotListener callbacks.
 */
package com.mimeza.fromm.data.datasource.firebase.model

import com.google.firebase.firestore.QueryDocumentSnapshot

data class MessageDocumentChange(
    val added: List<QueryDocumentSnapshot>,
    val deleted: List<QueryDocumentSnapshot>,
    val replyUpdated: List<QueryDocumentSnapshot>,
)
