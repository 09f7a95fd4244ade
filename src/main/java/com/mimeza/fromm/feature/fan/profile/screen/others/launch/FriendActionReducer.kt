/*
 * Applies a friend update to ArtiProfileState, chosen by kind: AddFavoriteAction passes 0,
 * GoodbyeBestFriendAction passes 1 and RemoveFavoriteAction passes 2.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import billing.SubscriptionChange
import billing.TicketNone
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.friends.NotFriend

internal class FriendActionReducer(private val friend: NotFriend, private val kind: Int) : Reducer {
    override fun reduce(state: MviState): MviState {
        // Kind 0 and every kind other than 1 only swap in the friend, while kind 1 also rebuilds
        // the nickname input.
        when (kind) {
            0 -> {
                // The state must be an ArtiProfileState, or this cast throws ClassCastException.
                state as ArtiProfileState
                return state.copy(friend = friend)
            }
            1 -> {
                state as ArtiProfileState
                val ticketStatus = state.ticket?.status
                val normalFriendsCount = state.normalFriendsCount
                val nickname = state.nicknameInput.nickname
                // Keeps the typed nickname, empties forbiddenWord and puts both selection ends
                // after the last character. Submit is enabled for TicketNone, or for a
                // SubscriptionChange whose leftDay is at most normalFriendsCount. For example,
                // leftDay 3 with a count of 5 enables it, leftDay 6 does not, and a null ticket
                // disables it.
                return state.copy(
                    friend = friend,
                    nicknameInput = NicknameInput(
                        nickname = nickname,
                        forbiddenWord = "",
                        selectionStartAt = nickname.length,
                        selectionEndAt = nickname.length,
                        notFriend = friend,
                        isSubmitEnabled = ticketStatus == TicketNone || ticketStatus is SubscriptionChange &&
                                ticketStatus.ticket.leftDay <= normalFriendsCount
                    )
                )
            }
            else -> {
                state as ArtiProfileState
                return state.copy(friend = friend)
            }
        }
    }
}
