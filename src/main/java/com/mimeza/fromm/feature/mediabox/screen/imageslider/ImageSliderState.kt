/*
 * Holds the slider's UI state: the nickname, the paged message flow, the item on screen and
 * whether the spinner shows.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import androidx.paging.PagingData
import com.mimeza.fromm.core.architecture.mvi.MviState
import kotlinx.coroutines.flow.Flow
import app.chat.model.ChatMessage
import app.chat.model.ChatMessage3
import app.chat.model.ImageMessage2
import app.chat.model.Video

data class ImageSliderState(
    val nick: String,
    val items: Flow<PagingData<ChatMessage3>>,
    val currentItem: ChatMessage3?,
    val showLoading: Boolean
) : MviState {
    /**
     * Returns videoUrl for a Video and url for the two image types. A null or other item yields an
     * empty string.
     */
    fun getCurrentItemUrl(): String =
        when (currentItem) {
            is ChatMessage -> currentItem.url
            is ImageMessage2 -> currentItem.url
            is Video -> currentItem.videoUrl
            else -> ""
        }
}
