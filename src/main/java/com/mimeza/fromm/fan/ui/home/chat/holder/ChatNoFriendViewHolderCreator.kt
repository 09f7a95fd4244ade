/*
 * One shared function object inflates the no-friend item layout into a holder. The private
 * constructor makes instance the only way to get it.
 */
package com.mimeza.fromm.fan.ui.home.chat.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import event.HolderEvent

/**
 * 친구가 없을 때 노출되는 뷰(ChatNoFriendViewHolder)를 생성한다
 */
internal class ChatNoFriendViewHolderCreator private constructor() :
    (ViewGroup, HolderEvent) -> ChatNoFriendViewHolder
{
    // parent supplies only the layout params, because attachToRoot is false. Whoever displays the
    // holder attaches its view.
    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatNoFriendViewHolder =
        ChatNoFriendViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.chat_no_friend_item,
                    parent,
                    false
                ),
            holderEvent
        )

    companion object {
        val instance = ChatNoFriendViewHolderCreator()
    }
}
