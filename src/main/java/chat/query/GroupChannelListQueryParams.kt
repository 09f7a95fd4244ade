/*
 * Takes a snapshot of a channel list query's settings from source at construction and formats them
 * as text. Most values are read once from source fields into vals. The creation-time bounds,
 * search, metadata and member nickname and ID filters are fixed at null, so toString always prints
 * null for them. Only token and hasNext are vars, starting at an empty string and true.
 */
package chat.query

import com.sendbird.android.channel.query.GroupChannelListQuery.FilterMode
import com.sendbird.android.internal.channel.ChannelManager

import kotlin.collections.p_2

class ChannelListQuery(
    context: com.sendbird.android.internal.main.d_2,
    channelManager: ChannelManager,
    val source: Rb.b_2
) {

    /**
     * token and hasNext are the only mutable members, and this class reads them only in toString.
     */
    var token = ""
    var hasNext = true
    /**
     * Each of these reads its source field once, so a later reassignment of that field on source
     * is not reflected here.
     */
    val limit = source.o
    val includeEmpty = source.b
    val includeFrozen = source.c
    val includeMetadata = source.d
    val includeUnreadCount = source.r
    val createdAfter: Long? = null
    val createdBefore: Long? = null
    val order = source.a
    val metaDataOrderKeyFilter = source.j
    val userIdsIncludeFilterQueryType = source.q
    val searchQuery: String? = null
    val searchFields: List<*>? = null
    val customTypeStartsWithFilter = source.k
    val channelUrlsFilter = source.l
    val channelNameContainsFilter = source.m
    val customTypesFilter = source.n
    val superChannelFilter = source.e
    val publicChannelFilter = source.f
    val unreadChannelFilter = source.g
    val hiddenChannelFilter = source.h
    val myMemberStateFilter = source.i
    val aiAgentFilter = source.s
    val deskFilter = source.t
    val metaDataKey: String? = null
    val metaDataValues: List<*>? = null
    val metaDataValueStartsWith: String? = null

    init {
        val containsMode = FilterMode.MEMBERS_NICKNAME_CONTAINS
    }

    val nicknameContainsFilter: String? = null

    init {
        val startsWithMode = FilterMode.MEMBERS_NICKNAME_STARTS_WITH
        val exactMatchMode = FilterMode.MEMBERS_NICKNAME_EXACT_MATCH
        val includeInMode = FilterMode.MEMBERS_ID_INCLUDE_IN
    }

    val userIdsIncludeFilter: List<*>? = null

    init {
        val exactlyInMode = FilterMode.MEMBERS_ID_EXACTLY_IN
    }

    val userIdsExactFilter: List<*>? = null

    /**
     * The text is labelled GroupChannelListQuery rather than with the class name, and token is the
     * only value wrapped in quotes; includeUnreadCount, createdAfter, createdBefore, aiAgentFilter
     * and deskFilter do not appear in it.
     */
    override fun toString(): String {
        // Four list fields go through p_2.o1 via ?.let, so a null list prints as null;
        // userIdsIncludeFilter and userIdsExactFilter are interpolated directly.
        return "GroupChannelListQuery(" +
                "token='$token', " +
                "hasNext=$hasNext, " +
                "limit=$limit, " +
                "includeEmpty=$includeEmpty, " +
                "includeFrozen=$includeFrozen, " +
                "includeMetadata=$includeMetadata, " +
                "order=$order, " +
                "metaDataOrderKeyFilter=$metaDataOrderKeyFilter, " +
                "userIdsIncludeFilterQueryType=$userIdsIncludeFilterQueryType, " +
                "searchQuery=$searchQuery, " +
                "searchFields=${searchFields?.let { p_2.o1(it) }}, " +
                "customTypeStartsWithFilter=$customTypeStartsWithFilter, " +
                "channelUrlsFilter=${channelUrlsFilter?.let { p_2.o1(it) }}, " +
                "channelNameContainsFilter=$channelNameContainsFilter, " +
                "customTypesFilter=${customTypesFilter?.let { p_2.o1(it) }}, " +
                "superChannelFilter=$superChannelFilter, " +
                "publicChannelFilter=$publicChannelFilter, " +
                "unreadChannelFilter=$unreadChannelFilter, " +
                "hiddenChannelFilter=$hiddenChannelFilter, " +
                "myMemberStateFilter=$myMemberStateFilter, " +
                "metaDataKey=$metaDataKey, " +
                "metaDataValues=${metaDataValues?.let { p_2.o1(it) }}, " +
                "metaDataValueStartsWith=$metaDataValueStartsWith, " +
                "nicknameContainsFilter=$nicknameContainsFilter, " +
                "userIdsIncludeFilter=$userIdsIncludeFilter, " +
                "userIdsExactFilter=$userIdsExactFilter" +
                ")"
    }
}
