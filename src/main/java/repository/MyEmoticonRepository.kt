/*
 * Declares calls for the fan's emoticon packs: checking and activating a pack's auto-renewal by
 * id, and listing owned packs in DatedEntry wrappers.
 */
package repository

import app.chat.model.EmoticonPack
import emoticon.CheckEmoticonAutoRenewalResult
import emoticon.DatedEntry

interface MyEmoticonRepository {
    suspend fun activateEmoticonAutoRenewal(id: String)

    suspend fun checkEmoticonAutoRenewal(id: String): CheckEmoticonAutoRenewalResult

    suspend fun getMyEmoticonPacks(): List<DatedEntry<EmoticonPack>>
}
