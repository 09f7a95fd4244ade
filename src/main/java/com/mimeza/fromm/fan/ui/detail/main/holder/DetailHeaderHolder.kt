package com.mimeza.fromm.fan.ui.detail.main.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mimeza.fromm.fan.R
import com.microsoft.clarity.rg.e

class DetailHeaderHolder private constructor(v: View, holderEvent: e)
    : BaseViewHolder<DetailHeaderHolder.Item>(v, holderEvent) {
    companion object {
        val CREATOR: (ViewGroup, e) -> DetailHeaderHolder = { parent: ViewGroup, holderEvent: e ->
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_detail_header, parent, false)
            DetailHeaderHolder(v, holderEvent)
        }
    }

    /**
     * All three variants share type, inboxItemId and previewedAt; previewedAt is nullable.
     */
    sealed class Item(
        open val type: DetailItemTypes,
        open val inboxItemId: String,
        open val previewedAt: String?
    ) {
        data class Lounge(
            override val type: DetailItemTypes,
            override val inboxItemId: String,
            override val previewedAt: String?,
            val name: String,
            val coverImage: SimpleImage
        ) : Item(type, inboxItemId, previewedAt)

        data class Chatting(
            override val type: DetailItemTypes,
            override val inboxItemId: String,
            override val previewedAt: String?,
            val name: String,
            val coverImage: SimpleImage,
            val membersCount: Int
        ) : Item(type, inboxItemId, previewedAt)

        data class Plaza(
            override val type: DetailItemTypes,
            override val inboxItemId: String,
            override val previewedAt: String?,
            val name: String,
            val coverImage: SimpleImage
        ) : Item(type, inboxItemId, previewedAt)
    }

    //region View
    private val coverImage: ImageView = v.findViewById(R.id.coverImage)
    private val name: TextView = v.findViewById(R.id.name)
    /**
     * Only the Chatting branch writes this view.
     */
    private val membersCount: TextView = v.findViewById(R.id.membersCount)
    //endregion

    override fun onBindMe(item: Item) {
        // The when is exhaustive over the sealed Item, so adding a variant forces a new branch
        // here.
        when(item) {
            is Item.Lounge -> {
                itemView.toVisible()
                name.text = item.name
                // Starts a clone so each bind plays its own animation instance instead of sharing
                // bindFadeIn's state.
                itemView.startAnimation(bindFadeIn.clone())
            }
            is Item.Chatting -> {
                name.text = item.name
                membersCount.text = item.membersCount.toString()
                itemView.toVisible()
            }
            is Item.Plaza -> {
                // Plaza sets only the name, with no visibility change or animation.
                name.text = item.name
            }
        }
    }

}
