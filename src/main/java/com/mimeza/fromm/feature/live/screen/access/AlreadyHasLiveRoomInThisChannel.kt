/*
 * Wraps the nullable channel and live room id pair in a PayloadReducer with selector 17, then
 * passes it to an AccessState IndexedStateReducer with index 7.
 */
package com.mimeza.fromm.feature.live.screen.access

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.PayloadReducer
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

data class AlreadyHasLiveRoomInThisChannel(
    val channelAndLiveRoomId: Pair<String?, String?>
) : IndexedStateReducer<AccessState>(PayloadReducer(channelAndLiveRoomId, 17), 7)
