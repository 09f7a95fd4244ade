/*
 * Shows the fan's own row from a ProfileMoreAction, with the nickname in the text view and the
 * picture loaded from profileUrl. A click on a bound row hands the HolderEvent a block that calls
 * profileBlock on the home view model, which takes no argument.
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
import com.mimeza.fromm.fan.ui.home.profileBlock
import event.HolderEvent
import listadapter.BaseViewHolder
import listitem.ProfileMoreAction

/** The fan's own row: nickname; a click opens the fan's profile. */
class MyProfileViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ProfileMoreAction>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> MyProfileViewHolder = MyProfileViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<ProfileMoreAction>() {
            // The list has one such row, so identity is always true. A changed nickname or picture
            // URL only makes the contents differ, which rebinds the row in place.
            override fun areItemsTheSame(oldItem: ProfileMoreAction, newItem: ProfileMoreAction) = true
            override fun areContentsTheSame(oldItem: ProfileMoreAction, newItem: ProfileMoreAction) = oldItem == newItem
        }
    }

    private val homeViewModel get() = holderEvent.viewModel as HomeViewModel
    private val profile: ImageView = view.requireViewById<ImageView>(R.id.img_squat_profile)
    private val nickname: TextView = view.requireViewById<TextView>(R.id.tv_squat_profile_nickname)
    private var bound: ProfileMoreAction? = null

    init {
        // The item is kept only to tell a bound row from an unbound one; profileBlock is not given
        // it.
        itemView.setOnClickListener { bound?.let { item -> holderEvent.send { homeViewModel.profileBlock() } } }
    }

    override fun onBindMe(item: ProfileMoreAction) {
        bound = item
        nickname.text = item.nickname
        profile.load(item.profileUrl)
    }
}
