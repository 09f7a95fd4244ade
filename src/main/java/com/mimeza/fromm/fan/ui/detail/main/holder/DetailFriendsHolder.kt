package com.mimeza.fromm.fan.ui.detail.main.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import com.microsoft.clarity.rg.e

class DetailFriendsHolder private constructor(v: View, holderEvent: e)
    : BaseViewHolder<DetailFriendsHolder.Item>(v, holderEvent) {
    companion object {
        /**
         * Inflates unattached; the constructor is private, so this factory is the only way to
         * build the holder.
         */
        val CREATOR: (ViewGroup, e) -> DetailFriendsHolder = { parent: ViewGroup, holderEvent: e ->
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_detail_friends, parent, false)
            DetailFriendsHolder(v, holderEvent)
        }
    }

    data class Item(
        val coverImages: List<SimpleImage>
    )
}
