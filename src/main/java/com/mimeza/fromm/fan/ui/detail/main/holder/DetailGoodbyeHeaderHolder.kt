/*
 * Binds the header of the goodbye section as a DetailActionHolder. Its onAction passes a tap to
 * the shared viewModel only when the bound item allows a change.
 */
package com.mimeza.fromm.fan.ui.detail.main.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.detail.main.DetailGoodbyeHeaderItem
import event.HolderEvent as e

class DetailGoodbyeHeaderHolder private constructor(v: View, holderEvent: e)
    : DetailActionHolder<DetailGoodbyeHeaderItem>(v, holderEvent) {
    companion object {
        val CREATOR: (ViewGroup, e) -> DetailActionHolder<DetailGoodbyeHeaderItem> = { parent: ViewGroup, holderEvent: e ->
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_detail_goodbye_header, parent, false)
            DetailGoodbyeHeaderHolder(v, holderEvent)
        }
        val diffCallback = detailDiff<DetailGoodbyeHeaderItem>()
    }

    /** The picks change only while the ticket's next term has fewer slots. */
    override fun onAction(item: DetailGoodbyeHeaderItem) {
        // When canChange is false, the action is dropped and nothing reaches the view model.
        if (item.canChange) viewModel.onClickChange(item)
    }
}
