/*
 * Decides which chat theme, if any, the current chat user sees in a room. For ARTI and MANAGER
 * levels the repository's chat theme is returned directly. For the FAN level, the use case first
 * loads the room detail and the applied theme's restrictions. It then checks the host relationship
 * and, for group-only themes, shared group ids, and fetches the theme only if these checks pass. A
 * failed lookup gives a null theme, while coroutine cancellation is rethrown.
 */
package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.core.model.chat.ChatUserLevel
import app.chat.model.Host
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import kotlin.coroutines.cancellation.CancellationException

internal class GetChatThemeUseCase(
    private val chatRoomRepository: ChatRoomRepository
) {
    suspend operator fun invoke(param: GetChatThemeParam): GetChatThemeResult {
        // The user level is read outside the try block, so a failure here reaches the caller
        // instead of yielding null.
        val chatUserLevel = chatRoomRepository.getChatUser().level
        val chatTheme = try {
            when (chatUserLevel) {
                ChatUserLevel.FAN -> {
                    val chatRoomDetail = chatRoomRepository
                        .getChatRoomDetail(param.chatRoomId, false)
                    val appliedArtiThemeMeta = chatRoomRepository.getAppliedArtiThemeMeta()
                    val host = chatRoomDetail.host
                    // Any relationship other than NOT_FRIEND counts as friendship, so BEST_FRIEND
                    // also satisfies it.
                    val hasFriendship = host.relationship != Host.Relationship.NOT_FRIEND
                    val hasBestFriendship = host.relationship == Host.Relationship.BEST_FRIEND
                    // Free users only get the theme when the host relationship satisfies the theme's restrictions
                    val appliedTheme = if (!appliedArtiThemeMeta.groupOnly) {
                        if (appliedArtiThemeMeta.bestFriendOnly) {
                            hasBestFriendship
                        } else hasFriendship
                    } else {
                        if (!hasFriendship) false
                        else {
                            val friend = chatRoomRepository.getFriend(host.userId)
                            // Null group ids on the friend count as no shared group; e.g. friend
                            // ids {a, b} against theme ids {b} intersect to {b}, so hasGroup is
                            // true.
                            val hasGroup = friend.arti.groupIds
                                ?.intersect(appliedArtiThemeMeta.groupIds)
                                ?.isNotEmpty() == true
                            if (appliedArtiThemeMeta.bestFriendOnly) {
                                hasBestFriendship && hasGroup
                            } else hasGroup
                        }
                    }
                    if (appliedTheme) {
                        chatRoomRepository.getChatTheme()
                    } else null
                }
                ChatUserLevel.ARTI, ChatUserLevel.MANAGER ->
                    chatRoomRepository.getChatTheme()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure in the lookups gives no theme rather than an error.
            null
        }
        return GetChatThemeResult(chatTheme = chatTheme)
    }
}
