package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.core.model.common.OnboardingType
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.domain.chat.repositories.EmoticonRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** A room's emoticons; isEmoticonOnboarded lets the emoticon onboarding show when the user has not seen it yet. */
data class EmoticonRequest(val chatRoomId: String, val isEmoticonOnboarded: Boolean)

/**
 * The packs the room's artist offers and the recommended ones (both through the room's host
 * service id), the recently sent emoticons of those packs, and whether the emoticon onboarding shows.
 */
internal suspend fun getChatRoomEmoticon(
    emoticonRepository: EmoticonRepository,
    chatRoomRepository: ChatRoomRepository,
    chatRoomId: String,
    isEmoticonOnboarded: Boolean,
): EmoticonsResult = coroutineScope {
    val serviceId = chatRoomRepository.getChatRoomDetail(chatRoomId).host.userId
    val packs = async { emoticonRepository.getAvailableEmoticonPacks(serviceId, false) }
    val recommended = async { emoticonRepository.getRecommendEmoticons(serviceId, false) }
    val showOnboarding = isEmoticonOnboarded && chatRoomRepository.getIsOnboardingShown(OnboardingType.EMOTICON) != true
    // The recent tab: the emoticons of these packs sent last.
    EmoticonsResult(packs.await(), recommended.await(), emoticonRepository.getRecentEmoticonItems(packs.await().map { it.id }), showOnboarding)
}
