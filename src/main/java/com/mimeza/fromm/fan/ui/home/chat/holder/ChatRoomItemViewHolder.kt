/*
 * Binds a ChatRoomItem's room into four views and keeps the item so a click can use it. Rows are
 * matched by chatRoomId and redrawn when the items differ. A click goes straight to
 * homeViewModel.navigate with an OpenChat of the room's starId; it does not pass through the
 * HolderEvent's send.
 */
package com.mimeza.fromm.fan.ui.home.chat.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import chatitem.ChatRoomItem
import coil.load
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeUiEvent
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import event.HolderEvent
import listadapter.BaseViewHolder

/**
 * A room of the chats tab: the artist's picture and the room's name, the latest message and the
 * fan's unread count (hidden at none); a click opens the artist's room.
 */
class ChatRoomItemViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ChatRoomItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> ChatRoomItemViewHolder = ChatRoomItemViewHolderCreator.instance
        val binder = object : DiffUtil.ItemCallback<ChatRoomItem>() {
            override fun areItemsTheSame(oldItem: ChatRoomItem, newItem: ChatRoomItem) = oldItem.room.chatRoomId == newItem.room.chatRoomId
            override fun areContentsTheSame(oldItem: ChatRoomItem, newItem: ChatRoomItem) = oldItem == newItem
        }
    }

    private val homeViewModel get() = holderEvent.viewModel as HomeViewModel
    private val profile: ImageView = view.requireViewById(R.id.img_chat_room_profile)
    private val name: TextView = view.requireViewById(R.id.tv_chat_room_name)
    private val lastMessage: TextView = view.requireViewById(R.id.tv_chat_room_last_message)
    private val unread: TextView = view.requireViewById(R.id.tv_chat_room_unread_count)
    /**
     * Null until the first bind, so a click on a row that was never bound does nothing. Each
     * rebind replaces it, so a recycled row opens the room it now shows.
     */
    private var bound: ChatRoomItem? = null

    init {
        itemView.setOnClickListener { bound?.let { item -> homeViewModel.navigate(HomeUiEvent.OpenChat(item.room.starId)) } }
    }

    override fun onBindMe(item: ChatRoomItem) {
        bound = item
        name.text = item.room.name
        // A room without a latest message shows an empty line.
        lastMessage.text = item.room.lastMessage.orEmpty()
        val count = item.room.unreadCount
        // Only a positive count shows the badge: 3 shows "3", while 0 or less hides it. The text
        // is set either way.
        unread.visibility = if (count > 0) View.VISIBLE else View.GONE
        unread.text = count.toString()
        profile.load(item.room.profileUrl)
    }
}
