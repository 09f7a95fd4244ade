package com.mimeza.fromm.fan.ui.ticket.benefit

import androidx.annotation.DrawableRes
import ui.text.UiText

/** The rows of the older ticket benefit guide. */
sealed interface TicketBenefitItem

/** The guide's header: its title and description. */
data class TicketBenefitHeaderItem(val title: UiText, val description: UiText) : TicketBenefitItem

/** One benefit: its icon, title and description. */
data class TicketBenefitContentItem(@DrawableRes val icon: Int, val title: UiText, val description: UiText) : TicketBenefitItem

/** What the guide shows: its rows, in display order. */
sealed interface TicketBenefitState {
    data class Content(val items: List<TicketBenefitItem>) : TicketBenefitState
}
