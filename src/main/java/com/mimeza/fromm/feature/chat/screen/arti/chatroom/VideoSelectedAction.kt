package com.mimeza.fromm.feature.chat.screen.arti.chatroom

/**
 * Dispatched when a video is selected.
 */
public data class VideoSelectedAction(
    val video: String,
) : VideoAction {
    /**
     * Logs print OnVideoSelected, not the class name, so search logs for that.
     */
    override fun toString(): String = "OnVideoSelected(video=$video)"
}
