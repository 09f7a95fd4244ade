/*
 * Adapts a gender callback into a list-item click handler: invoking it with a ListItem passes only
 * that item's value on to onGenderSelected.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import com.mimeza.fromm.common.compose.components.list.ListItem
import com.mimeza.fromm.domain.fan.models.user.FanProfile

class GenderEditViewGenderSelected(private val onGenderSelected: (FanProfile.Gender) -> Unit): (ListItem<FanProfile.Gender>) -> Unit {
    override fun invoke(it: ListItem<FanProfile.Gender>) {
        onGenderSelected.invoke(it.value)
    }
}
