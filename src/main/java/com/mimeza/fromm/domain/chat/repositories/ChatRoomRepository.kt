/*
 * Declares chat room operations: room lists and details, best-friend auto-renewal, theme and font,
 * onboarding flags, per-room background, read and joined times, the saved-all flag, translation
 * settings and the mention filter. The friends' ChatRoomDetail is imported as Friend so it does
 * not clash with app.chat.model.ChatRoomDetail.
 */
package com.mimeza.fromm.domain.chat.repositories

import app.chat.model.ChatRoom
import app.chat.model.ChatRoomDetail
import app.theme.ChatTheme
import app.chat.model.ChatUser
import app.friends.AutoRenewalStatus
import app.friends.FriendsAndChatRooms
import app.theme.ArtiThemeMeta
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.core.model.common.OnboardingType
import java.util.Date
import app.friends.ChatRoomDetail as Friend

/**
 * Every member but saveChatRoomLastReadTime is suspend.
 */
interface ChatRoomRepository {
    suspend fun getChatRooms(level: ChatUserLevel): List<ChatRoom>
    /**
     * isInitial defaults to false.
     */
    suspend fun getChatRoomDetail(chatRoomId: String, isInitial: Boolean = false): ChatRoomDetail
    /**
     * All three flags default to false, so a plain call sets none.
     */
    suspend fun getFriendsAndChatRooms(isSan: Boolean = false, isInitial: Boolean = false, isSync: Boolean = false): FriendsAndChatRooms
    /**
     * Answers a nullable id for the given host room id.
     */
    suspend fun getChatRoomId(hostChatRoomId: String): String?
    suspend fun updateChatRoomDetail(chatRoomId: String, chatRoomName: String?, nick: String?, pushEnabled: Boolean?)
    /**
     * The result type differs from activate and revoke, which return nothing.
     */
    suspend fun checkAutoRenewal(bestFriendId: String): AutoRenewalStatus
    suspend fun activateAutoRenewal(bestFriendId: String)
    /** Turns a best friend's auto-renewal off. */
    suspend fun revokeAutoRenewal(bestFriendId: String)
    suspend fun getFriend(starId: String): Friend
    suspend fun exitChatRoom(chatRoomId: String)
    suspend fun getChatUser(): ChatUser
    suspend fun getChatTheme(): ChatTheme
    suspend fun getAppliedArtiThemeMeta(): ArtiThemeMeta
    /**
     * The getter answers a nullable Boolean, while the setter takes a plain one.
     */
    suspend fun getIsOnboardingShown(type: OnboardingType): Boolean?
    suspend fun setIsOnboardingShown(onboardingType: OnboardingType, isShown: Boolean)
    suspend fun getFontSize(): FontSize
    /**
     * ApplyDefaultBackgroundUseCase passes null here to go back to the theme's default.
     */
    suspend fun updateChatRoomBackgroundImage(chatRoomId: String, imageUri: String?)
    suspend fun getChatRoomBackgroundImage(chatRoomId: String): String?
    fun saveChatRoomLastReadTime(lastReadTime: Long, chatRoomId: String)
    suspend fun isChinaPromotionTarget(userId: String): Boolean
    /**
     * Answers a nullable Date.
     */
    suspend fun getLastJoinedAt(chatRoomId: String): Date?
    suspend fun getIsAllMessagesSaved(chatRoomId: String): Boolean
    suspend fun setIsAllMessagesSaved(chatRoomId: String, isAllMessagesSaved: Boolean)
    /**
     * Both halves of the pair are nullable, the flag and the language code.
     */
    suspend fun getChatRoomTranslationSettings(chatRoomId: String): Pair<Boolean?, String?>
    /**
     * Takes non-null values, unlike the getter's pair.
     */
    suspend fun setChatRoomTranslationSettings(chatRoomId: String, enabled: Boolean, languageCode: String)
    suspend fun getChatRoomShowOnlyMyMention(chatRoomId: String): Boolean
    suspend fun setChatRoomShowOnlyMyMention(chatRoomId: String, showOnlyMyMention: Boolean)
}
