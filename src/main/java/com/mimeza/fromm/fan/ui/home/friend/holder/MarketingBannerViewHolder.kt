package com.mimeza.fromm.fan.ui.home.friend.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import coil.load
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeViewModel
import com.mimeza.fromm.fan.ui.home.marketingBannerBlock
import event.HolderEvent
import listadapter.BaseViewHolder
import listitem.StartPurchase

/** The marketing banner: its image (a plain placeholder until it loads); a click opens its link. */
class MarketingBannerViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<StartPurchase>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> MarketingBannerViewHolder = MarketingBannerViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<StartPurchase>() {
            override fun areItemsTheSame(oldItem: StartPurchase, newItem: StartPurchase) = oldItem.clickUrl == newItem.clickUrl
            override fun areContentsTheSame(oldItem: StartPurchase, newItem: StartPurchase) = oldItem == newItem
        }
    }

    private val homeViewModel get() = holderEvent.viewModel as HomeViewModel
    private val banner: ImageView = view.requireViewById<ImageView>(R.id.img_friend_banner)
    private var bound: StartPurchase? = null

    init {
        itemView.setOnClickListener { bound?.let { item -> holderEvent.send { homeViewModel.marketingBannerBlock(item.clickUrl) } } }
    }

    override fun onBindMe(item: StartPurchase) {
        bound = item
        // A plain banner-shaped fill while the image loads or when it cannot: the row keeps the height its image gives it.
        banner.load(item.imageUrl) {
            placeholder(R.drawable.home_banner_placeholder)
            error(R.drawable.home_banner_placeholder)
        }
    }
}
