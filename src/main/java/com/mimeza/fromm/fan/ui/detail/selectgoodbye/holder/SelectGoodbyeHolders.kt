package com.mimeza.fromm.fan.ui.detail.selectgoodbye.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.model.SelectGoodbye
import com.mimeza.fromm.fan.ui.detail.selectgoodbye.SelectGoodbyeViewModel
import event.HolderEvent
import listadapter.BaseViewHolder

/** Rows are the same when they hold the same friend (or slot); headers are always the same. */
private fun <T : Any> sameRow(id: (T) -> Any?) = object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = id(oldItem) == id(newItem)
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}

/** The goodbye picker's header over the best friends still to pick from (item_select_goodbye_divider). */
class ContentViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<SelectGoodbye.FriendHeader>(view, holderEvent) {
    companion object {
        val factory: (ViewGroup, HolderEvent) -> ContentViewHolder = SelectGoodbyeDividerViewHolderCreator.instance
        val diffCallback = sameRow<SelectGoodbye.FriendHeader> { it }
    }

    override fun onBindMe(item: SelectGoodbye.FriendHeader) = Unit
}

/** The goodbye picker's header over the goodbye slots (item_select_goodbye_header). */
class HeaderViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<SelectGoodbye.SelectedHeader>(view, holderEvent) {
    companion object {
        val factory: (ViewGroup, HolderEvent) -> HeaderViewHolder = SelectGoodbyeHeaderViewHolderCreator.instance
        val diffCallback = sameRow<SelectGoodbye.SelectedHeader> { it }
    }

    override fun onBindMe(item: SelectGoodbye.SelectedHeader) = Unit
}

/** A goodbye slot (item_select_goodbye_selected): the friend picked for it, whose tap takes the pick back; or empty. */
class FooterViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<SelectGoodbye.Selected>(view, holderEvent) {
    companion object {
        val factory: (ViewGroup, HolderEvent) -> FooterViewHolder = SelectGoodbyeSelectedViewHolderCreator.instance
        val diffCallback = sameRow<SelectGoodbye.Selected> { it.id }
    }

    private val nick: TextView = view.requireViewById(R.id.tv_nickname)
    private var item: SelectGoodbye.Selected? = null

    init {
        view.setOnClickListener {
            val selected = item ?: return@setOnClickListener
            if (!selected.isEmpty) holderEvent.send { (holderEvent.viewModel as SelectGoodbyeViewModel).onClickRemove(selected) }
        }
    }

    override fun onBindMe(item: SelectGoodbye.Selected) {
        this.item = item
        nick.text = item.nick
    }
}

/** A best friend to pick (item_select_goodbye_unselected): a tap puts it in the first empty slot while one is left. */
class MessageViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<SelectGoodbye.Friend>(view, holderEvent) {
    companion object {
        val factory: (ViewGroup, HolderEvent) -> MessageViewHolder = SelectGoodbyeUnselectedViewHolderCreator.instance
        val diffCallback = sameRow<SelectGoodbye.Friend> { it.id }
    }

    private val nick: TextView = view.requireViewById(R.id.tv_nickname)
    private var item: SelectGoodbye.Friend? = null

    init {
        view.setOnClickListener {
            val friend = item ?: return@setOnClickListener
            if (friend.isEnabled) holderEvent.send { (holderEvent.viewModel as SelectGoodbyeViewModel).onClickSelect(friend) }
        }
    }

    override fun onBindMe(item: SelectGoodbye.Friend) {
        this.item = item
        nick.text = item.nick
        itemView.isEnabled = item.isEnabled
    }
}
