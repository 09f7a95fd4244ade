package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import chatmodel.ChatMessageItem
import com.mimeza.fromm.fan.R
import event.HolderEvent
import listadapter.BaseViewHolder
import java.text.DateFormat

/** A received text of the older chat room: the message and the time it was sent. */
class ChatReceivedTextViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ChatMessageItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> ChatReceivedTextViewHolder = ChatReceivedTextViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<ChatMessageItem>() {
            override fun areItemsTheSame(oldItem: ChatMessageItem, newItem: ChatMessageItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ChatMessageItem, newItem: ChatMessageItem) = oldItem == newItem
        }
    }

    internal val messageText: TextView = view.requireViewById(R.id.message_text)
    private val messageTime: TextView = view.requireViewById(R.id.message_time)

    override fun onBindMe(item: ChatMessageItem) {
        // A translated text shows its translation under it.
        messageText.text = item.translation?.let { "${item.text}\n\n$it" } ?: item.text
        messageTime.text = item.date?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it) }.orEmpty()
        itemView.setOnClickListener(ChatReceivedTextClickListener(this, item))
        // A long press offers copy (as the newer fan room does for a star's message).
        itemView.setOnLongClickListener { anchor ->
            PopupMenu(anchor.context, anchor).apply {
                menu.add(0, R.id.popup_copy, 0, R.string.chat_popup_copy)
                setOnMenuItemClickListener { ChatReceivedTextPopupMenuListener(this@ChatReceivedTextViewHolder, item)(it); true }
            }.show()
            true
        }
    }
}
