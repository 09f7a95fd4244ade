/*
 * Reducer that writes the given friend list into TicketDetailState as bffOnlyArtists and sets
 * onFilterBffOnly to true.
 */
package com.mimeza.fromm.feature.ticket.screen.detail

import com.mimeza.fromm.core.architecture.mvi.Reducer

internal class BffOnlyMutation(private val bffOnlyArtists: ArrayList<Friend>): Reducer<TicketDetailState> {
    override fun reduce(state: TicketDetailState): TicketDetailState =
        state.copy(
            bffOnlyArtists = bffOnlyArtists,
            onFilterBffOnly = true
        )
}
