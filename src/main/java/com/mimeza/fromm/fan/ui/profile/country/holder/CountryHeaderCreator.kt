/*
 * Creates the header row: it inflates the header layout using the parent only for layout
 * parameters, without attaching it, and wraps it in a holder with the given HolderEvent.
 */
package com.mimeza.fromm.fan.ui.profile.country.holder

import event.HolderEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.fan.R

val CountryHeaderCreator: (ViewGroup, HolderEvent) -> CountryHeaderViewHolder = { parent, holderEvent ->
    val inflater = LayoutInflater.from(parent.context)
    val baseView = inflater.inflate(R.layout.item_profile_country_header, parent, false)
    CountryHeaderViewHolder(baseView, holderEvent)
}
