/*
 * Binds one gender option to a checkbox row and sends row taps back to the gender view model,
 * which rebuilds the list. CREATOR inflates each row, and diffCallback matches rows by gender.
 */
package com.mimeza.fromm.fan.ui.profile.gender.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.model.Profile
import com.mimeza.fromm.fan.ui.profile.gender.ProfileGenderVieModel
import event.HolderEvent
import listadapter.BaseViewHolder
import profileoption.GenderOption

/** A gender row: its name and check; a tap chooses it. */
class GenderViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<GenderOption>(view, holderEvent) {

    override fun onBindMe(item: GenderOption) {
        // Any gender other than FEMALE, NONE included, gets the male label.
        itemView.requireViewById<TextView>(R.id.tv_checkbox_title).setText(
            if (item.gender == Profile.Gender.FEMALE) R.string.profile_gender_female else R.string.profile_gender_male
        )
        itemView.requireViewById<CheckBox>(R.id.cb_checkbox).isChecked = item.checked
        // A tap requires holderEvent.viewModel to be a ProfileGenderVieModel; otherwise the cast
        // throws ClassCastException.
        itemView.setOnClickListener { (holderEvent.viewModel as ProfileGenderVieModel).onClicked(item.gender) }
    }

    companion object {

        val CREATOR: (ViewGroup, HolderEvent) -> GenderViewHolder = { parent, holderEvent ->

            GenderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_profile_checkbox, parent, false),
                holderEvent
            )
        }

        /** One row per gender; the check is its content. */
        val diffCallback = object : DiffUtil.ItemCallback<GenderOption>() {
            override fun areItemsTheSame(oldItem: GenderOption, newItem: GenderOption) = oldItem.gender == newItem.gender
            override fun areContentsTheSame(oldItem: GenderOption, newItem: GenderOption) = oldItem == newItem
        }
    }
}
