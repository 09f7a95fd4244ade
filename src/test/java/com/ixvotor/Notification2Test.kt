/*
 * Checks that a Notification2 survives a Parcel round trip, and that its data string becomes a
 * JSON object only when it is well-formed JSON.
 */
package com.ixvotor

import android.os.Parcel
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Notification2Test {
    @Test
    fun parcelRoundTripKeepsEveryField() {
        val n = Notification2("id", "body", "{\"k\":1}", null, "https://x", "img")
        val parcel = Parcel.obtain()
        n.writeToParcel(parcel, 0)
        // The position is rewound so that CREATOR reads from the start of what was written rather
        // than from its end.
        parcel.setDataPosition(0)
        assertEquals(n, Notification2.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun dataIsReadAsJsonAndMalformedDataGivesNull() {
        assertEquals(1, Notification2("id", "b", "{\"k\":1}", null, null, null).dataJsonObject!!.getInt("k"))
        // Malformed text and null data both give null instead of throwing.
        assertNull(Notification2("id", "b", "not json", null, null, null).dataJsonObject)
        assertNull(Notification2("id", "b", null, null, null, null).dataJsonObject)
    }
}
