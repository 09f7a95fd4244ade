/*
 * Shows one friend from a Friend item: the name goes into the text view and the picture loads from
 * profileUrl. The item is kept for clicks, which hand the HolderEvent a block passing it to
 * frommBlock on the home view model.
 */
package com.mimeza.fromm.fan.ui.home.friend.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import coil.load
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.frommBlock
import event.HolderEvent
import listadapter.BaseViewHolder
import listitem.Friend

/** A friend's row: the artist's name; a click opens the artist's profile. */
class FrommFriendViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<Friend>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> FrommFriendViewHolder = FrommFriendViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<Friend>() {
            // Identity needs both id and friendType. A Friend with id 7 listed under two friend
            // types makes two separate rows, while the same id and type is one row that rebinds
            // when any other field changes.
            override fun areItemsTheSame(oldItem: Friend, newItem: Friend) = oldItem.id == newItem.id && oldItem.friendType == newItem.friendType
            override fun areContentsTheSame(oldItem: Friend, newItem: Friend) = oldItem == newItem
        }
    }

    private val homeViewModel get() = holderEvent.viewModel as HomeViewModel
    private val profile: ImageView = view.requireViewById<ImageView>(R.id.img_friend_profile)
    private val name: TextView = view.requireViewById<TextView>(R.id.tv_friend_name)
    /**
     * Null until bound; a click before then is ignored.
     */
    private var bound: Friend? = null

    init {
        itemView.setOnClickListener { bound?.let { item -> holderEvent.send { homeViewModel.frommBlock(item) } } }
    }

    override fun onBindMe(item: Friend) {
        bound = item
        name.text = item.name
        profile.load(item.profileUrl)
    }
}
