/*
 * Action the screen sends on creation with the sort direction, base time and both room ids.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

data class InitializeFromTime(
    val isDescending: Boolean,
    val baseTime: Long,
    val chatRoomId: String,
    val hostChatRoomId: String
) : ImageSliderAction {
    /**
     * Labelled Initialize, the same label InitializeImages uses.
     */
    override fun toString(): String =
        "Initialize(isDescending=$isDescending, baseTime=$baseTime, chatRoomId=$chatRoomId, hostChatRoomId=$hostChatRoomId)"
}
