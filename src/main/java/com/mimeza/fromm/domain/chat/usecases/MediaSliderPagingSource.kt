package com.mimeza.fromm.domain.chat.usecases

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.chat.model.ChatMessage3 as ChatMessage
import com.mimeza.fromm.domain.fan.exceptions.ChatException
import com.mimeza.fromm.data.repositories.chat.ChatMessageRepositoryImpl
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import java.util.Date

/**
 * Pages media around startDate in both directions. The createdAt of a page's first and last
 * message become its prev and next keys.
 */
class MediaSliderPagingSource(
    private val chatMessageRepository: ChatMessageRepository,
    private val startDate: Date?,
    private val hostChatRoomId: String,
    private val types: List<String>,
    private val sortAscending: Boolean,
) : PagingSource<Date, ChatMessage>() {

    /**
     * With no refresh key, every refresh reloads from startDate, or with a null date when
     * startDate is null.
     */
    override fun getRefreshKey(state: PagingState<Date, ChatMessage>) = null

    override suspend fun load(params: LoadParams<Date>): LoadResult<Date, ChatMessage> {
        return try {
            // Only the first load has no key, so it starts at startDate.
            val key = params.key ?: startDate
            val messages = when (params) {
                is LoadParams.Refresh -> {
                    // Refresh and append query in the same direction, chosen by sortAscending.
                    loadMessages(sortAscending, key, params.loadSize, false)
                }

                is LoadParams.Prepend -> {
                    // Previous items in a list
                    val before = loadMessages(!sortAscending, key, params.loadSize, false)
                    // Prepend queries the opposite direction, so the result is re-sorted by
                    // createdAt into the list's order (sortAscending = true lists the "before"
                    // query's, newest first) before it goes ahead of the list; its first item, the
                    // farthest from the list, is then the next prepend's key.
                    if (sortAscending) {
                        before.sortedByDescending { it.createdAt }
                    } else {
                        before.sortedBy { it.createdAt }
                    }
                }

                is LoadParams.Append -> {
                    // Next items in a list. The key is the last item already listed, so the page
                    // starts strictly past it (the repository's isAppend = true would include it
                    // again and hand back the same key, which paging refuses).
                    loadMessages(sortAscending, key, params.loadSize, false)
                }
            }

            // An empty page gives null keys, which stops paging on both sides.
            LoadResult.Page(
                data = messages,
                prevKey = messages.firstOrNull()?.createdAt,
                nextKey = messages.lastOrNull()?.createdAt,
                itemsBefore = LoadResult.Page.COUNT_UNDEFINED,
                itemsAfter = LoadResult.Page.COUNT_UNDEFINED,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }

    /**
     * Only picks the query direction. isAppend is passed through unchanged; no date means now.
     */
    @Throws(ChatException.UserLevelIsNull::class)
    private suspend fun loadMessages(before: Boolean, date: Date?, size: Int, isAppend: Boolean): List<ChatMessage> {
        return if (before) {
            (chatMessageRepository as ChatMessageRepositoryImpl).getMediaMessagesBefore(
                chatRoomId = hostChatRoomId,
                date = date ?: Date(),
                size = size,
                isAppend = isAppend,
                types = types
            )
        } else {
            (chatMessageRepository as ChatMessageRepositoryImpl).getMediaMessagesAfter(
                chatRoomId = hostChatRoomId,
                date = date ?: Date(),
                size = size,
                isAppend = isAppend,
                types = types
            )
        }
    }
}
