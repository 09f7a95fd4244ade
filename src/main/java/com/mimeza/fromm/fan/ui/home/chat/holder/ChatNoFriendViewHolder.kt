/*
 * Shows the chats tab's placeholder row. It binds nothing from its item, and its one button hands
 * the list's HolderEvent a block that calls emptyChatFriendAddBlock on the home view model.
 */
package com.mimeza.fromm.fan.ui.home.chat.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import chatitem.EmptyFriendItem
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.emptyChatFriendAddBlock
import event.HolderEvent
import listadapter.BaseViewHolder

/** The chats tab's row for a fan without rooms: its button goes to adding a friend. */
class ChatNoFriendViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<EmptyFriendItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> ChatNoFriendViewHolder = ChatNoFriendViewHolderCreator.instance
        /**
         * Any two EmptyFriendItem values count as the same row with the same content, so a list
         * refresh never redraws or re-animates this row.
         */
        val binder = object : DiffUtil.ItemCallback<EmptyFriendItem>() {
            override fun areItemsTheSame(oldItem: EmptyFriendItem, newItem: EmptyFriendItem) = true
            override fun areContentsTheSame(oldItem: EmptyFriendItem, newItem: EmptyFriendItem) = true
        }
    }

    /**
     * Evaluated again on each click; if the HolderEvent's viewModel is not a HomeViewModel, the
     * cast throws.
     */
    private val homeViewModel get() = holderEvent.viewModel as HomeViewModel

    init {
        view.requireViewById<View>(R.id.btn_chat_no_friend_add).setOnClickListener {
            holderEvent.send { homeViewModel.emptyChatFriendAddBlock() }
        }
    }

    override fun onBindMe(item: EmptyFriendItem) = Unit
}
