package com.mimeza.fromm.fan.ui.chat.room.holder

import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import chatmodel.ChatSendTextItem
import com.mimeza.fromm.fan.R
import event.HolderEvent
import listadapter.BaseViewHolder
import com.mimeza.fromm.fan.model.ChatMessage.SendTextState
import com.mimeza.fromm.fan.ui.chat.ChatViewModel
import java.text.DateFormat

/**
 * The fan's own text: the message and, once the server has stored it (it has a date), the time;
 * a text still being sent shows no time, and one that could not be sent offers to resend or drop it.
 */
class ChatSendTextViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ChatSendTextItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> ChatSendTextViewHolder = ChatSendTextViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<ChatSendTextItem>() {
            override fun areItemsTheSame(oldItem: ChatSendTextItem, newItem: ChatSendTextItem) = oldItem.code == newItem.code
            override fun areContentsTheSame(oldItem: ChatSendTextItem, newItem: ChatSendTextItem) = oldItem == newItem
        }
    }

    private val messageText: TextView = view.requireViewById(R.id.message_text)
    private val messageTime: TextView = view.requireViewById(R.id.message_time)
    private val resend: View = view.requireViewById(R.id.btn_ok)
    private val delete: View = view.requireViewById(R.id.btn_cancel)

    override fun onBindMe(item: ChatSendTextItem) {
        messageText.text = item.text
        messageTime.text = item.date?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it) }.orEmpty()
        // A text that could not be sent offers to resend or drop it.
        val failed = item.sendState == SendTextState.ERROR
        resend.visibility = if (failed) View.VISIBLE else View.GONE
        delete.visibility = if (failed) View.VISIBLE else View.GONE
        val chatViewModel = holderEvent.viewModel as? ChatViewModel
        resend.setOnClickListener { chatViewModel?.retrySend(item) }
        delete.setOnClickListener { chatViewModel?.deleteFailed(item) }
        // A long press offers copy and, once the server has stored it, hide (the fan's own message).
        itemView.setOnLongClickListener { anchor ->
            PopupMenu(anchor.context, anchor).apply {
                menu.add(0, R.id.popup_copy, 0, R.string.chat_popup_copy)
                if (item.date != null) menu.add(0, R.id.popup_star, 1, R.string.chat_popup_hide)
                setOnMenuItemClickListener { ChatSendTextPopupMenuListener(this@ChatSendTextViewHolder, item)(it); true }
            }.show()
            true
        }
    }
}
