package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.jvm.internal.Ref

/** An image's original and thumbnail go up together; each reports the average of both transfers' percents. */
class UploadProgressListenerTest {
    @Test
    fun reportsTheAverageOfBothTransfersOnlyWhenItsWholePercentChanges() {
        val original = Ref.IntRef()
        val thumbnail = Ref.IntRef()
        val reported = mutableListOf<Int>()
        val originalListener = UploadProgressListener(original, { reported += it }, thumbnail, 0)
        val thumbnailListener = UploadProgressListener(thumbnail, { reported += it }, original, 1)

        originalListener.onProgress(450, 1000)
        originalListener.onProgress(455, 1000) // still 45 %
        thumbnailListener.onProgress(60, 100)
        originalListener.onProgress(1000, 1000)
        thumbnailListener.onProgress(100, 100)

        // (45 + 0) / 2 rounds to 23; (60 + 45) / 2 to 53; then (100 + 60) / 2 and (100 + 100) / 2.
        assertEquals(listOf(23, 53, 80, 100), reported)
    }
}
