/*
 * Pages a room's media messages of the given types backward in time for Paging, with each page
 * keyed by a creation date.
 */
package com.mimeza.fromm.domain.chat.usecases

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.chat.model.ChatMessage3 as ChatMessage
import com.mimeza.fromm.data.repositories.chat.ChatMessageRepositoryImpl
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import java.util.Date

class MediaBoxPagingSource(
    private val chatMessageRepository: ChatMessageRepository,
    private val hostChatRoomId: String,
    private val types: List<String>,
) : PagingSource<Date, ChatMessage>() {

    /**
     * With no refresh key, a refresh always starts again from the newest messages.
     */
    override fun getRefreshKey(state: PagingState<Date, ChatMessage>) = null

    override suspend fun load(params: LoadParams<Date>): LoadResult<Date, ChatMessage> {
        return try {
            // The first load has no key, so it starts from the current time.
            val date = params.key ?: Date()

            val messages = (chatMessageRepository as ChatMessageRepositoryImpl).getMediaMessagesBefore(
                chatRoomId = hostChatRoomId,
                date = date,
                isAppend = false,
                size = params.loadSize,
                types = this.types,
            )

            // Paging only goes one way, so prevKey stays null; the oldest message's date keys the
            // next page, and an empty page ends paging.
            LoadResult.Page(
                data = messages,
                prevKey = null,
                nextKey = messages.lastOrNull()?.createdAt,
                itemsBefore = LoadResult.Page.COUNT_UNDEFINED,
                itemsAfter = LoadResult.Page.COUNT_UNDEFINED,
            )
        } catch (e: Exception) {
            // Failures are handed to Paging as an error result rather than thrown.
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}
