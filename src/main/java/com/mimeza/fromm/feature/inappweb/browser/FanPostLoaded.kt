/*
 * Opens a Create pager for a new fan post. It carries the membership flags and board list, and
 * preselects the board whose id equals boardId.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.feed.FeedBoard

internal class FanPostLoaded(
    private val isMembershipUser: Boolean,
    private val hasMembership: Boolean,
    private val feedBoards: List<FeedBoard>,
    private val channelId: String,
    private val boardId: Long?,
) : Reducer {
    override fun reduce(state: MviState): MviState {
        // Throws ClassCastException if the state is not a BrowserState.
        state as BrowserState
        // This is null when no board id matches, and the new post then starts with no board
        // chosen.
        val selectedBoard = feedBoards.find { it.id == boardId }
        return state.copy(
            isLoading = true,
            pager = BrowserState.Pager.Create(
                channelId = channelId,
                fanMembership = FanMembership(
                    isMembershipUser = isMembershipUser,
                    hasMembership = hasMembership
                ),
                feedBoards = feedBoards,
                feedBoard = selectedBoard
            )
        )
    }
}
