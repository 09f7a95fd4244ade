/*
 * Adds up the bytes passed in and, once at least a second has passed since the last sample,
 * reports the average bit rate to the encoder callback and starts a new window.
 */
package com.pedro.common

import com.mimeza.fromm.feature.live.utils.rootencoder.ReconnectCallback

class BitrateManager(val encoder: ReconnectCallback) {
    private var bytesAccumulated: Long = 0
    private var lastSampleTime: Long = System.currentTimeMillis()

    suspend fun calculateBitrate(byteCount: Long) {
        bytesAccumulated += byteCount
        val currentTime = System.currentTimeMillis()
        val timeElapsed = currentTime - lastSampleTime
        if (timeElapsed >= 1000) { // Calculate bitrate every second
            b {
                // Bytes times 8 gives bits, and times 1000 over the elapsed ms gives a per-second
                // rate. For example, 250000 bytes over 1250 ms gives 1600000.
                val currentBitrate = bytesAccumulated * 8 * 1000 / timeElapsed // bits per second
                encoder.onBitrateCalculated(currentBitrate)
            }
            // Reset data for the next sampling period
            lastSampleTime = System.currentTimeMillis()
            bytesAccumulated = 0
        }
    }
}
