/*
 * Mutes recording by setting the signal volume to 0, and unmutes it by setting 100.
 */
package com.mimeza.fromm.feature.live.utils.agora

internal fun AgoraCameraController.setRecordingMuted(isMute: Boolean) {
    engine?.adjustRecordingSignalVolume(if (isMute) 0 else 100)
}
