/*
 * Replaces the loaded profile data in ArtiProfileState with a single copy and rebuilds the
 * nickname input from the user's nickname.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import billing.PurchaseTicket
import billing.SubscriptionChange
import billing.TicketNone
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.feed.SubscribedChannel
import app.friends.ChatRoomDetail
import app.friends.NotFriend
import app.theme.ProfileTheme

internal class LoadArtiProfileReducer(
    private val normalFriendsCount: Int,
    private val userNickname: String,
    private val theme: ProfileTheme?,
    private val friend: ChatRoomDetail,
    private val subscribedChannel: SubscribedChannel?,
    private val ticket: PurchaseTicket?,
    private val fromChat: Boolean,
    private val isBffGoodbyeEnabled: Boolean
) : Reducer {
    override fun reduce(state: MviState): MviState {
        // Throws ClassCastException unless the incoming state is an ArtiProfileState.
        state as ArtiProfileState
        return state.copy(
            friend = friend,
            subscribedChannel = subscribedChannel,
            fromChat = fromChat,
            nicknameInput = NicknameInput(
                nickname = userNickname,
                forbiddenWord = "",
                selectionStartAt = userNickname.length,
                selectionEndAt = userNickname.length,
                notFriend = friend as? NotFriend ?: ChatRoomDetail.DEFAULT,
                isSubmitEnabled = ticket?.status.let { it == TicketNone || it is SubscriptionChange && it.ticket.leftDay <= normalFriendsCount }),
            ticket = ticket,
            normalFriendsCount = normalFriendsCount,
            theme = theme,
            isBffGoodbyeEnabled = isBffGoodbyeEnabled
        )
    }
}
