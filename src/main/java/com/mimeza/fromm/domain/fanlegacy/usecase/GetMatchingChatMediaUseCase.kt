/*
 * Builds the chat-media view for one room. The matching chats are placed between media fetched
 * from either side of the first chat's timestamp, and the result is paired with the room's current
 * state. A change in the room or the media emits again.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.fan.repository.FanMediaRepository
import com.microsoft.clarity.hh.b
import com.microsoft.clarity.ii.b1
import com.microsoft.clarity.ii.c1
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

class GetMatchingChatMediaUseCase(
    private val repository: b,
    private val chatCollector: FriendPurchaseTicketChatCollector,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(args: b1): Flow<c1> {
        // flatMapLatest cancels the previous pair of media queries whenever the chat list changes.
        // The list must not be empty, because first() throws on an empty list.
        val rawFlow = (repository as FanMediaRepository).chatFlow(args.a_2)
            .flatMapLatest { chatEntities ->
                val beforeFlow = (repository as FanMediaRepository).mediaBefore(chatEntities.first().createdAt, false, args.a_2)
                val afterFlow = (repository as FanMediaRepository).mediaBefore(chatEntities.first().createdAt, true, args.a_2)
                // The matching chats sit between the newer and the older media.
                combine(afterFlow, beforeFlow) { after, before -> after + (chatEntities + before) }
            }

        // combine waits for one value from each flow, then emits again with the latest of both
        // whenever either one changes.
        return combine(rawFlow, chatCollector.roomFlow()) { media, roomModel ->
            val messages = chatCollector.collect(media)
            c1(roomModel.starNick, messages)
        }
    }
}
