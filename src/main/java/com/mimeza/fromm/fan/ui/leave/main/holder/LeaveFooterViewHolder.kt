package com.mimeza.fromm.fan.ui.leave.main.holder

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.leave.main.LeaveFooterItem
import com.mimeza.fromm.fan.ui.leave.main.LeaveMainViewHolder
import event.HolderEvent
import listadapter.BaseViewHolder

/**
 * The agreement check and the leave button: the button takes a press only while the fan has
 * agreed; a press asks the screen's view model to confirm the leave.
 */
class LeaveFooterViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder<LeaveFooterItem>(view, holderEvent) {

    companion object {
        val factory: (ViewGroup, HolderEvent) -> LeaveFooterViewHolder = LeaveFooterViewHolderCreator
        val diffCallback = object : DiffUtil.ItemCallback<LeaveFooterItem>() {
            override fun areItemsTheSame(oldItem: LeaveFooterItem, newItem: LeaveFooterItem) = true
            override fun areContentsTheSame(oldItem: LeaveFooterItem, newItem: LeaveFooterItem) = true
        }
    }

    private val agree: CheckBox = view.requireViewById(R.id.checkbox)
    private val leave: Button = view.requireViewById(R.id.btn_ok)

    init {
        agree.setOnCheckedChangeListener { _, isChecked -> leave.isEnabled = isChecked }
        leave.setOnClickListener {
            (holderEvent.viewModel as LeaveMainViewHolder).leaveBtnClicked()
        }
    }

    override fun onBindMe(item: LeaveFooterItem) {
        leave.isEnabled = agree.isChecked
    }
}
