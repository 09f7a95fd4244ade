/*
 * Shows the footer row of a ticket detail list: the ticket's end date in the device's medium date
 * style, and a tap that asks DetailMainViewModel for the expire guide. CREATOR inflates the layout
 * and builds the holder. onBindMe stores the bound Item, and the click listener, set once in init,
 * reads that field when tapped and passes it to the view model through holderEvent.send.
 */
package com.mimeza.fromm.fan.ui.detail.main.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.detail.main.DetailMainViewModel
import event.HolderEvent as e
import java.text.DateFormat
import java.util.Date
import listadapter.BaseViewHolder

class DetailFooterHolder private constructor(v: View, holderEvent: e)
    : BaseViewHolder<DetailFooterHolder.Item>(v, holderEvent) {
    companion object {
        val CREATOR: (ViewGroup, e) -> DetailFooterHolder = { parent: ViewGroup, holderEvent: e ->
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_detail_footer, parent, false)
            DetailFooterHolder(v, holderEvent)
        }
        val diffCallback = detailDiff<Item>()
    }

    /** The footer of the fan's ticket [id]: bought [purchaseDate], ending [endAt], of [slot] friends; its tap opens the cancel guide. */
    data class Item(
        val id: String,
        val purchaseDate: Date?,
        val endAt: Date?,
        val slot: Int,
    )

    //region View
    val loading: SwipeRefreshLayout = v.requireViewById<SwipeRefreshLayout>(R.id.loading)
    private val date: TextView = v.requireViewById<TextView>(R.id.tv_date)
    //endregion

    private var item: Item? = null

    init {
        v.setOnClickListener { item?.let { bound -> holderEvent.send { (holderEvent.viewModel as DetailMainViewModel).onClickExpireGuide(bound) } } }
    }

    override fun onBindMe(item: Item) {
        this.item = item
        // A null endAt writes an empty string, so a recycled view does not keep an earlier
        // ticket's date.
        date.text = item.endAt?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) } ?: ""
    }
}
