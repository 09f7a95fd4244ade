/*
 * Writes live logs and meta through LiveFirestoreService, then reads them back from the test live
 * database to check which fields the service fills in itself.
 */
package com.mimeza.fromm.data.datasource.firebase

import com.google.firebase.Firebase
import com.google.firebase.Timestamp
import com.google.firebase.firestore.firestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import java.util.Date

/** Live logs and meta go to the "live" database under artist / live room. */
class LiveFirestoreServiceTest {
    /**
     * Reads every document of one collection under the artist and room path.
     */
    private fun documents(artiId: String, roomId: String, collection: String) =
        Firebase.firestore(FirebaseConstant.DB_LIVE_TEST).collection("$artiId/$roomId/$collection").get().result.documents

    @Test
    fun logIsStampedUnlessTheCallerGaveATimeAndMetaDefaultsTheOs() {
        val service = LiveFirestoreService()
        // This call has no createdAt, so the service stamps one; the next call brings its own.
        service.writeLog("arti-1", "room-1", mapOf("event" to "start"))
        service.writeLog("arti-1", "room-1", mapOf("event" to "given", "createdAt" to Date(1_000)))
        // The first meta has no os and gets "Android", while the second keeps "iOS".
        service.writeMeta("arti-1", "room-1", mapOf("bitrate" to 2500))
        service.writeMeta("arti-1", "room-1", mapOf("os" to "iOS"))

        val logs = documents("arti-1", "room-1", FirebaseConstant.COLLECTION_LIVE_LOGS).associateBy { it.getString("event") }
        assertNotNull(logs.getValue("start").getTimestamp(FirebaseConstant.FIELD_CREATED_AT))
        assertEquals(Timestamp(Date(1_000)), logs.getValue("given").getTimestamp(FirebaseConstant.FIELD_CREATED_AT))

        // Sorted so the check doesn't depend on document order.
        val oses = documents("arti-1", "room-1", FirebaseConstant.COLLECTION_LIVE_META).mapNotNull { it.getString("os") }.sorted()
        assertEquals(listOf("Android", "iOS"), oses)
    }
}
