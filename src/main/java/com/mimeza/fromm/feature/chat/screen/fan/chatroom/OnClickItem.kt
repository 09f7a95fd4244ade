/*
 * Carries the clicked EmoticonItem as a ChatRoomStateEvent, so equal items give equal events.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.EmoticonItem

data class OnClickItem(val item: EmoticonItem) : ChatRoomStateEvent
