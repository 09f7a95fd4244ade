/*
 * Action carrying the loaded paged items and nickname. Its reducer writes them into state and
 * leaves the current item and spinner unchanged.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import androidx.paging.PagingData
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer
import kotlinx.coroutines.flow.Flow
import app.chat.model.ChatMessage3

data class InitializeImages(
    val images: Flow<PagingData<ChatMessage3>>,
    val nick: String
) : IndexedStateReducer({
    /**
     * Replaces only items and nick.
     */
    copy(
        items = images,
        nick = nick
    )
}) {
    override fun toString(): String = "Initialize(images=$images, nick=$nick)"
}
