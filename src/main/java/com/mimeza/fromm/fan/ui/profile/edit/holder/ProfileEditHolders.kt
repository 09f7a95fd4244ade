/*
 * Binds the seven row types of the profile edit list. The header shows the email and sends image
 * taps to the view model. Every other row writes a label and a formatted value through bindRow and
 * sends its tap to ProfileEditViewModel. All holders reach the view model by casting their
 * HolderEvent's view model, and all use sameKind, which treats any two items of one type as the
 * same row.
 */
package com.mimeza.fromm.fan.ui.profile.edit.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.model.Profile.Gender
import com.mimeza.fromm.fan.ui.profile.edit.BirthdayItem
import com.mimeza.fromm.fan.ui.profile.edit.GenderItem
import com.mimeza.fromm.fan.ui.profile.edit.NicknameItem
import com.mimeza.fromm.fan.ui.profile.edit.PhoneItem
import com.mimeza.fromm.fan.ui.profile.edit.ProfileCountryItem
import com.mimeza.fromm.fan.ui.profile.edit.ProfileEditViewModel
import com.mimeza.fromm.fan.ui.profile.edit.ProfileHeaderItem
import com.mimeza.fromm.fan.ui.profile.edit.StatusMessageItem
import event.HolderEvent
import listadapter.BaseViewHolder
import resource.TextResource
import java.util.Locale

/** The edit screen's rows (label and value; a tap goes to the screen's view model). */
private val BaseViewHolder<*>.editViewModel get() = holderEvent.viewModel as ProfileEditViewModel

/**
 * Both views must exist in the row layout, or requireViewById throws. The label is set from its
 * string resource id, and the value as plain text.
 */
private fun View.bindRow(label: TextResource, value: CharSequence) {
    requireViewById<TextView>(R.id.tv_profile_info_label).setText(label.resId)
    requireViewById<TextView>(R.id.tv_profile_info_value).text = value
}

/** Rows are one of a kind each; a changed value is a changed content. */
private fun <T : Any> sameKind() = object : DiffUtil.ItemCallback<T>() {
    // Each type appears once in the list, so any old and new items of that type are matched.
    // Equals then decides whether to rebind; for example, a changed nickname rebinds the nickname
    // row in place.
    override fun areItemsTheSame(oldItem: T, newItem: T) = true
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}

/** The header: background, profile image (taps pick a new one) and the account's email. */
class ProfileHeaderViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ProfileHeaderItem>(view, holderEvent) {
    /**
     * Only the email is bound here. The two image views receive tap listeners and nothing else.
     */
    override fun onBindMe(item: ProfileHeaderItem) {
        itemView.requireViewById<TextView>(R.id.tv_profile_header_email).text = item.email
        itemView.requireViewById<View>(R.id.iv_profile_header_profile).setOnClickListener { editViewModel.onClickProfileBtn() }
        itemView.requireViewById<View>(R.id.iv_profile_header_background).setOnClickListener { editViewModel.onClickBackgroundBtn() }
    }

    companion object { val diffCallback = sameKind<ProfileHeaderItem>() }
}

class ProfileNicknameHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<NicknameItem>(view, holderEvent) {
    override fun onBindMe(item: NicknameItem) {
        itemView.bindRow(item.label, item.value)
        // Sends the row's own NavDirections to the view model, which turns it into the ItemEvent
        // the screen navigates with.
        itemView.setOnClickListener { editViewModel.onClickItem(item.action) }
    }

    companion object { val diffCallback = sameKind<NicknameItem>() }
}

class ProfileStatusMessageHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<StatusMessageItem>(view, holderEvent) {
    override fun onBindMe(item: StatusMessageItem) {
        itemView.bindRow(item.label, item.value)
        itemView.setOnClickListener { editViewModel.onClickItem(item.action) }
    }

    companion object { val diffCallback = sameKind<StatusMessageItem>() }
}

/** The phone number with its country's calling code. */
class ProfilePhoneHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<PhoneItem>(view, holderEvent) {
    override fun onBindMe(item: PhoneItem) {
        // A null number shows an empty value. Otherwise the code and number are joined by a space,
        // so code "+82" and number "1012345678" show "+82 1012345678". The tap passes the same
        // number, which may be null.
        itemView.bindRow(item.label, item.value?.let { "${it.code} ${it.number}" }.orEmpty())
        itemView.setOnClickListener { editViewModel.onClickPhone(item.value) }
    }

    companion object { val diffCallback = sameKind<PhoneItem>() }
}

/** The country's name in the device's language. */
class ProfileCountryHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<ProfileCountryItem>(view, holderEvent) {
    override fun onBindMe(item: ProfileCountryItem) {
        // An empty code shows nothing. Otherwise a Locale with only a region gives that region's
        // name in the device language; for example, "KR" shows "South Korea" on an English device.
        itemView.bindRow(item.label, item.value.takeIf { it.isNotEmpty() }?.let { Locale("", it).displayName }.orEmpty())
        itemView.setOnClickListener { editViewModel.onClickItem(item.action) }
    }

    companion object { val diffCallback = sameKind<ProfileCountryItem>() }
}

class ProfileGenderHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<GenderItem>(view, holderEvent) {
    override fun onBindMe(item: GenderItem) {
        // Only FEMALE and MALE get a label. Any other Gender value shows an empty value.
        val value = when (item.value) {
            Gender.FEMALE -> itemView.context.getString(R.string.profile_gender_female)
            Gender.MALE -> itemView.context.getString(R.string.profile_gender_male)
            else -> ""
        }
        itemView.bindRow(item.label, value)
        itemView.setOnClickListener { editViewModel.onClickItem(item.action) }
    }

    companion object { val diffCallback = sameKind<GenderItem>() }
}

class ProfileBirthdayHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<BirthdayItem>(view, holderEvent) {
    override fun onBindMe(item: BirthdayItem) {
        // The birthday string is shown exactly as the item holds it, with no formatting.
        itemView.bindRow(item.label, item.value)
        itemView.setOnClickListener { editViewModel.onClickItem(item.action) }
    }

    companion object { val diffCallback = sameKind<BirthdayItem>() }
}
