package com.mimeza.fromm.domain.fanlegacy.usecase

/** The marketing ad the home may show: its [detail] and whether it shows now or after sign-up steps. */
data class MarketingAdState(
    val detail: MarketingAdDetail,
    val shouldShow: Boolean,
    val shouldShowPending: Boolean,
)

/** The ad's content: [body] is the link it opens (empty when it has none). */
data class MarketingAdDetail(val body: String)
