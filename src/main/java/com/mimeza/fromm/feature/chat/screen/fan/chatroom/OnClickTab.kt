/*
 * Carries the chosen EmoticonTabType, and as a data class, equal tabs give equal events.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import emoticon.EmoticonTabType

data class OnClickTab(val tabType: EmoticonTabType) : ChatRoomStateEvent
