/*
 * Action that passes the chosen EmoticonItem to an EmoticonItemReducer, built with the fixed
 * argument 2, through its StateTypeDispatcher superclass.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.EmoticonItem
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.EmoticonItemReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class SelectEmoticonItem(val emoticonItem: EmoticonItem) : StateTypeDispatcher(EmoticonItemReducer(emoticonItem, 2))
