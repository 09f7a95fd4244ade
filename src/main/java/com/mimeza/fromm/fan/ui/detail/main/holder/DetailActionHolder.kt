package com.mimeza.fromm.fan.ui.detail.main.holder

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.mimeza.fromm.fan.ui.detail.main.DetailMainViewModel
import event.HolderEvent
import listadapter.BaseViewHolder

/** Rows are the same when equal. */
internal fun <T : Any> detailDiff() = object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}

/**
 * A detail row whose tap is an action of the detail's view model: the goodbye header (change the
 * picks) and a goodbye-reserved friend (its profile). [onAction] runs with the bound item.
 */
abstract class DetailActionHolder<T : Any>(v: View, holderEvent: HolderEvent) : BaseViewHolder<T>(v, holderEvent) {
    private var item: T? = null

    protected val viewModel get() = holderEvent.viewModel as DetailMainViewModel

    init {
        v.setOnClickListener { item?.let { bound -> holderEvent.send { onAction(bound) } } }
    }

    abstract fun onAction(item: T)

    override fun onBindMe(item: T) {
        this.item = item
    }
}
