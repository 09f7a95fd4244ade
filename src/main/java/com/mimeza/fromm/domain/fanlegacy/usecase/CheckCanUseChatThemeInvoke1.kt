/*
 * Decides if a theme may be used in a chat room, returning p(false) for a missing theme.
 * Group-only themes need a best-friend or enabled room. Then one friend is read, as the first flow
 * emission, and must share a group id with the theme's groupIds. Other themes depend only on
 * bestFriendOnly and the room flags.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.data.datasource.db.entity.fan.ArtiThemeEntity
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatRoomModel
import com.microsoft.clarity.ii.o
import com.microsoft.clarity.ii.p
import kotlinx.coroutines.flow.first

internal class CheckCanUseChatThemeInvoke1(private val useCase: CheckCanUseChatThemeUseCase,
                                  private val args: o) {
    suspend operator fun invoke(artiTheme: ArtiThemeEntity?, chatRoom: ChatRoomModel): p {
        // A null isBestFriend counts as false.
        val isBf = chatRoom.isBestFriend == true
        if (artiTheme == null) {
            return p(false)
        }
        if (artiTheme.groupOnly == true) {
            if (isBf || chatRoom.enabled) {
                // A best-friend room reads bestFriendRepository even when the room is also
                // enabled.
                val friend = if (isBf) {
                    useCase.bestFriendRepository.a(
                        args.a_2
                    ).first()
                } else {
                    if (chatRoom.enabled) {
                        useCase.friendRepository.b(args.a_2).first()
                    } else {
                        null
                    }
                }
                val friendGroupIntersects =
                    friend?.group?.map { it.id }?.intersect(artiTheme.groupIds)?.isNotEmpty() == true
                val enabledByFriendGroup =
                    if (artiTheme.bestFriendOnly == true) isBf && friendGroupIntersects else friendGroupIntersects
                return p(enabledByFriendGroup)
            }
            return p(false)
        }
        val enabledByBestFriend = isBf
        val enabledByAll = chatRoom.enabled
        return p(if (artiTheme.bestFriendOnly == true) enabledByBestFriend else enabledByAll)
    }
}
