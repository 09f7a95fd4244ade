package com.mimeza.fromm.domain.chat.repositories

import app.chat.model.Emoticon
import app.chat.model.EmoticonItem
import app.chat.model.EmoticonPack
import kotlinx.coroutines.flow.Flow

interface EmoticonRepository {
    suspend fun getAvailableEmoticonPacks(userServiceId: String, forceUpdate: Boolean): List<EmoticonPack>
    suspend fun getEmoticonDetail(emoticonPackId: String, emoticonPackServiceId: String): Emoticon
    suspend fun getEmoticonItems(emoticonPackId: String): List<EmoticonItem>
    suspend fun getRecommendEmoticons(userServiceId: String, forceUpdate: Boolean): List<Emoticon>
    suspend fun saveDownloadedEmoticon(emoticonPackId: String, emoticonItems: List<EmoticonItem>)
    suspend fun updateEmoticonItemLastUsedAt(emoticonItemId: String, lastUsedAt: Long)
    /** The emoticons of [packIds] sent last, newest first (at most [limit]); it emits again after each send. */
    fun getRecentEmoticonItems(packIds: List<String>, limit: Int = 20): Flow<List<EmoticonItem>>
    /** [emoticonItem] was sent at [lastUsedAt], so it heads the recent ones. */
    suspend fun saveUsedEmoticonItem(emoticonItem: EmoticonItem, lastUsedAt: Long)
}
