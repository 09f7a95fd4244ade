package com.mimeza.fromm.feature.mediabox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import app.chat.model.ChatMessage
import app.chat.model.ChatMessage3
import app.chat.model.ImageMessage2
import app.chat.model.Video
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.domain.chat.usecases.MediaBoxPagingSource
import com.mimeza.fromm.domain.chat.usecases.MediaSliderPagingSource
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The media of a host chat room, newest first, for the media box (one tab's items) and the image
 * and audio sliders (starting at the item the box opened them on). Images and videos make the
 * IMAGE tab, voice messages the AUDIO tab.
 */
class MediaPagingViewModel(
    private val chatMessageRepository: ChatMessageRepository,
) : ViewModel() {

    /** The tab's media from the newest on. */
    fun box(hostChatRoomId: String, tab: MediaBoxTab): Flow<PagingData<ChatMessage3>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE)) {
            MediaBoxPagingSource(chatMessageRepository, hostChatRoomId, tab.types())
        }.flow.map { page -> page.filter { it.isOf(tab) } }.cachedIn(viewModelScope)

    /** The tab's media from the one sent at [baseTime] (0: the newest) back to the oldest. */
    fun slider(hostChatRoomId: String, tab: MediaBoxTab, baseTime: Long): Flow<PagingData<ChatMessage3>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE)) {
            // The first page holds what was sent before the start date, so it starts just after
            // the item the box was opened on.
            val start = if (baseTime > 0) Date(baseTime + 1) else null
            MediaSliderPagingSource(chatMessageRepository, start, hostChatRoomId, tab.types(), true)
        }.flow.map { page -> page.filter { it.isOf(tab) } }.cachedIn(viewModelScope)

    private companion object {
        const val PAGE_SIZE = 30

        /**
         * The types the paging sources list, in both stores, as the media box's use cases hand
         * them: images and videos for the image tab, voice messages ("sound") for the audio tab.
         */
        fun MediaBoxTab.types() = when (this) {
            MediaBoxTab.IMAGE -> listOf("IMAGE".lowercase(Locale.ROOT), "VIDEO".lowercase(Locale.ROOT))
            MediaBoxTab.AUDIO -> listOf("SOUND".lowercase(Locale.ROOT))
        }

        fun ChatMessage3.isOf(tab: MediaBoxTab) = when (tab) {
            MediaBoxTab.IMAGE -> this is ImageMessage2 || this is Video
            MediaBoxTab.AUDIO -> this is ChatMessage
        }
    }
}
