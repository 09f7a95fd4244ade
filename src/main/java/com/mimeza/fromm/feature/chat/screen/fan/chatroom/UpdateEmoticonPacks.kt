/*
 * Reducer that stores emoticon packs and recommended emoticons in one of two screen states, chosen
 * by mode. Mode 0 writes them into a FanChatRoomState's chatEventBuffer and also sets that
 * buffer's emoticon event, while any other mode writes them straight into a FavoriteScreenState.
 * The state passed in must be the type its mode expects, or the cast throws a ClassCastException.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.EmoticonItem
import app.chat.model.EmoticonPack
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.favorite.screen.FavoriteScreenState
import emoticon.EmoticonEvent
import emoticon.EmoticonsCleared
import emoticon.EmoticonsLoaded

class UpdateEmoticonPacks(
    val availableEmoticonPacks: List<EmoticonPack>,
    val mode: Int,
    val recommendEmoticons: List<EmoticonItem>
) : Reducer {
    override fun reduce(state: MviState): MviState = when(mode) {
        0 -> { // FanChatRoom
            val s = state as FanChatRoomState
            s.copy(chatEventBuffer = s.chatEventBuffer.copy(
                emoticonEvent = if (availableEmoticonPacks.isNotEmpty()) {
                    EmoticonEvent(packId = availableEmoticonPacks.first().id)
                } else {
                    if (recommendEmoticons.isEmpty()) {
                        EmoticonsLoaded
                    } else {
                        EmoticonsCleared
                    }
                },
                availableEmoticonPacks = availableEmoticonPacks,
                recommendEmoticons = recommendEmoticons
            ))
        }
        else -> { // FavoriteScreen
            val s = state as FavoriteScreenState
            s.copy(
                availableEmoticonPacks = availableEmoticonPacks,
                recommendEmoticons = recommendEmoticons
            )
        }
    }
}
