package com.mimeza.fromm.feature.fan.home.screen.home

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.theme.HomeTheme

/**
 * A null theme is allowed and is set as is.
 */
internal data class UpdateTheme(
    val homeTheme: HomeTheme?,
) : Reducer {
    override fun reduce(state: MviState): MviState = (state as HomeState).copy(homeTheme = homeTheme)
}
