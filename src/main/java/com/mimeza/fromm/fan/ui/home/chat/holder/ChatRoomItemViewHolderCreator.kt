/*
 * One shared function object inflates chat room list cells into holders. The private constructor
 * makes instance the only way to get it.
 */
package com.mimeza.fromm.fan.ui.home.chat.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

/**
 * 채팅 리스트에 노출되는 셀(ChatRoomItemViewHolder)을 생성한다
 */
internal class ChatRoomItemViewHolderCreator private constructor() :
    (ViewGroup, HolderEvent) -> ChatRoomItemViewHolder
{
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatRoomItemViewHolder {
        // attachToRoot is false, so parent supplies only the layout params. The view is attached
        // later by whoever displays the holder.
        val v = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.chat_room_list_item,
                parent,
                false
            )

        return ChatRoomItemViewHolder(v, holderEvent)
    }

    companion object {
        val instance = ChatRoomItemViewHolderCreator()
    }
}
