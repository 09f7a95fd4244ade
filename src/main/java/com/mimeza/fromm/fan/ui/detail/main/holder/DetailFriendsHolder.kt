/*
 * Builds a row of equal-width text cells, one per DetailFriend in the bound Item. Tapping a cell
 * sends that friend to DetailMainViewModel.onClickFriend through holderEvent. The cells are
 * created in code on every bind, not taken from the layout, so the inflated root must be a
 * LinearLayout.
 */
package com.mimeza.fromm.fan.ui.detail.main.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.detail.main.DetailFriend
import com.mimeza.fromm.fan.ui.detail.main.DetailMainViewModel
import event.HolderEvent as e
import listadapter.BaseViewHolder

class DetailFriendsHolder private constructor(v: View, holderEvent: e)
    : BaseViewHolder<DetailFriendsHolder.Item>(v, holderEvent) {
    companion object {
        val CREATOR: (ViewGroup, e) -> DetailFriendsHolder = { parent: ViewGroup, holderEvent: e ->
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_detail_friends, parent, false)
            DetailFriendsHolder(v, holderEvent)
        }
        val diffCallback = detailDiff<Item>()
    }

    /** One row of the fan's best friends and empty slots. */
    data class Item(
        val friends: List<DetailFriend>
    )

    /** A cell per friend (its name) or empty slot ("+"); a tap opens the friend's profile or the artist search. */
    override fun onBindMe(item: Item) {
        /**
         * This cast throws ClassCastException if item_detail_friends has another root view type.
         */
        val row = itemView as LinearLayout
        row.orientation = LinearLayout.HORIZONTAL
        /**
         * Holders are reused, so the earlier cells are cleared first; without this, each bind
         * would add to the previous cells. An empty friends list leaves an empty row.
         */
        row.removeAllViews()
        item.friends.forEach { friend ->
            row.addView(TextView(row.context).apply {
                text = if (friend is DetailFriend.Best) friend.nick else "+"
                setOnClickListener { holderEvent.send { (holderEvent.viewModel as DetailMainViewModel).onClickFriend(friend) } }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
