/*
 * Binds a received picture row. Coil loads the item's thumbnail into the image view, the time
 * shows in short form or stays empty when there is no date, and a tap on the whole row hands the
 * item to the list's ChatViewModel.
 */
package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import chatmodel.ChatReceivedImageItem
import coil3.load
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import event.HolderEvent
import listadapter.BaseViewHolder
import java.text.DateFormat

/** A star's picture in the older chat room: its small copy and the time; a tap opens the picture. */
class ChatReceivedImageViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ChatReceivedImageItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> ChatReceivedImageViewHolder = ChatReceivedImageViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<ChatReceivedImageItem>() {
            override fun areItemsTheSame(oldItem: ChatReceivedImageItem, newItem: ChatReceivedImageItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ChatReceivedImageItem, newItem: ChatReceivedImageItem) = oldItem == newItem
        }
    }

    private val thumbnail: ImageView = view.requireViewById(R.id.img_thumbnail)
    private val messageTime: TextView = view.requireViewById(R.id.message_time)

    override fun onBindMe(item: ChatReceivedImageItem) {
        // Loading starts anew on each bind, so a recycled row gets its new item's thumbnail.
        thumbnail.load(item.thumbnail)
        messageTime.text = item.date?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it) }.orEmpty()
        // The listener is set again on each bind, so that after recycling a tap reports the item
        // now shown rather than an earlier one.
        itemView.setOnClickListener { (holderEvent.viewModel as ChatViewModel).onMessageClick(item) }
    }
}
