/*
 * Holds one profile record with display URLs, group ids, keywords and a service start date, and
 * matches it against search text by name or keyword.
 */
package app.friends

import java.util.Date
import java.util.Locale

data class Arti(
    val id: String,
    val adminName: String,
    val name: String,
    val nick: String?,
    val profileUrl: String?,
    val profileUrlThumbnail: String?,
    val backgroundUrl: String?,
    val defaultBackgroundUrl: String?,
    val representativeProfileUrl: String?,
    val storeUrl: String?,
    val statusMessage: String?,
    val groupIds: List<String>,
    val keywords: List<String>,
    val serviceStartAt: Date,
    val addBestFriendOnly: Boolean,
    val nameOverseas: Map<*, *>?,
    val isFavorite: Boolean?
) {

    /**
     * Lowercased once at construction with the device default locale; being declared in the body,
     * it stays out of equals, hashCode, copy and toString.
     */
    val lowerCaseName = name.lowercase(Locale.getDefault())

    /**
     * Only name and keywords are lowercased here, not the query, so callers should pass lowercased
     * text; an empty query matches every record because contains("") is true.
     */
    fun matchesQuery(query: String): Boolean {
        return lowerCaseName.contains(query) || keywords.any { it.lowercase(Locale.getDefault()).contains(query) }
    }

    companion object {
        /**
         * Placeholder record with blank strings, empty lists, epoch date and null flags, so
         * matchesQuery on it succeeds only for an empty query.
         */
        val EMPTY = Arti(
            id = "",
            adminName = "",
            name = "",
            nick = "",
            profileUrl = "",
            profileUrlThumbnail = "",
            backgroundUrl = "",
            defaultBackgroundUrl = "",
            representativeProfileUrl = "",
            storeUrl = "",
            statusMessage = "",
            groupIds = listOf(),
            keywords = listOf(),
            serviceStartAt = Date(0),
            addBestFriendOnly = false,
            nameOverseas = null,
            isFavorite = null
        )
    }
}
