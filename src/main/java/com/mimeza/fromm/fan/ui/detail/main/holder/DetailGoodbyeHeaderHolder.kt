package com.mimeza.fromm.fan.ui.detail.main.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mimeza.fromm.fan.R
import com.microsoft.clarity.rg.e

class DetailGoodbyeHeaderHolder private constructor(v: View, holderEvent: e)
    : DetailActionHolder(v, holderEvent) {
    companion object {
        /**
         * Declared as DetailActionHolder, not the concrete class, so callers only see the shared
         * action-holder type.
         */
        val CREATOR: (ViewGroup, e) -> DetailActionHolder = { parent: ViewGroup, holderEvent: e ->
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_detail_goodbye_header, parent, false)
            DetailGoodbyeHeaderHolder(v, holderEvent)
        }
    }
}
