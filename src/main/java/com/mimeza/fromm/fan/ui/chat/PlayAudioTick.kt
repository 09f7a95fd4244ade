/*
 * Restarts the playback countdown, cancelling any running timer before starting one from the
 * item's remaining milliseconds.
 */
package com.mimeza.fromm.fan.ui.chat

import com.mimeza.fromm.fan.model.ChatReceivedAudioItem

internal fun ChatViewModel.playAudioTick(
    item: ChatReceivedAudioItem,
    msFromStart: Long
) {
    audioTimer?.cancel()
    audioTimer = AudioCountDownTimer(this, item, item.leftTimeInMills).start()
}
