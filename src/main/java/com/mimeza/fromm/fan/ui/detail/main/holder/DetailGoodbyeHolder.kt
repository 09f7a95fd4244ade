/*
 * Shows one friend in the goodbye list by nick and routes its action to
 * viewModel.onClickGoodbyeFriend with the bound item. Inflation and diffing follow the same
 * CREATOR and detailDiff pattern as the other detail holders.
 */
package com.mimeza.fromm.fan.ui.detail.main.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import android.widget.TextView
import com.mimeza.fromm.fan.ui.detail.main.DetailGoodbyeFriendItem
import event.HolderEvent as e

class DetailGoodbyeHolder private constructor(v: View, holderEvent: e)
    : DetailActionHolder<DetailGoodbyeFriendItem>(v, holderEvent) {
    companion object {
        val CREATOR: (ViewGroup, e) -> DetailGoodbyeHolder = { parent: ViewGroup, holderEvent: e ->
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_detail_goodbye, parent, false)
            DetailGoodbyeHolder(v, holderEvent)
        }
        val diffCallback = detailDiff<DetailGoodbyeFriendItem>()
    }

    private val name: TextView = v.requireViewById<TextView>(R.id.tv_goodbye_friend)

    override fun onBindMe(item: DetailGoodbyeFriendItem) {
        // Runs DetailActionHolder's own binding before the nick is set, so this override does not
        // skip it.
        super.onBindMe(item)
        name.text = item.nick
    }

    override fun onAction(item: DetailGoodbyeFriendItem) = viewModel.onClickGoodbyeFriend(item)
}
