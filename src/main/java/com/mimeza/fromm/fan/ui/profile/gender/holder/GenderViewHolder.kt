package com.mimeza.fromm.fan.ui.profile.gender.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import holderevent.HolderEvent

class GenderViewHolder(view: View, holderEvent: HolderEvent) {

    companion object {

        /**
         * Passing false means parent only supplies layout params; the caller attaches the returned
         * view.
         */
        val CREATOR: (ViewGroup, HolderEvent) -> GenderViewHolder = { parent, holderEvent ->

            GenderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_profile_checkbox, parent, false),
                holderEvent
            )
        }
    }
}
