package com.mimeza.fromm.fan.ui.detail.main.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mimeza.fromm.fan.R
import com.microsoft.clarity.rg.e

/**
 * The constructor is private, so instances are built only through CREATOR.
 */
class DetailFooterHolder private constructor(v: View, holderEvent: e)
    : BaseViewHolder<DetailFooterHolder.Item>(v, holderEvent) {
    companion object {
        /**
         * Inflates unattached (false) because RecyclerView attaches the returned view to its
         * parent itself.
         */
        val CREATOR: (ViewGroup, e) -> DetailFooterHolder = { parent: ViewGroup, holderEvent: e ->
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_detail_footer, parent, false)
            DetailFooterHolder(v, holderEvent)
        }
    }

    data class Item(
        val loadingStatus: LoadingStatus
    )

    //region View
    val loading: SwipeRefreshLayout = v.findViewById(R.id.loading)
    //endregion
}
