/*
 * Action that hands its emoticon packs and recommendations to UpdateEmoticonPacks with mode 0,
 * which selects that reducer's FanChatRoomState branch; its toString prints as InitializeEmoticon.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.EmoticonItem
import app.chat.model.EmoticonPack
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class InitializeEmoticonAction(
    val availableEmoticonPacks: List<EmoticonPack>,
    val recommendEmoticons: List<EmoticonItem>
) : StateTypeDispatcher(UpdateEmoticonPacks(availableEmoticonPacks, 0, recommendEmoticons)) {
    override fun toString(): String =
        "InitializeEmoticon(availableEmoticonPacks=$availableEmoticonPacks, recommendEmoticons=$recommendEmoticons)"
}
