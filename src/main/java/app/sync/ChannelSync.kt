/*
 * Pages through the group channel list for a query, storing each page in the channel manager and
 * reporting its URLs to a SyncCallback. run loops while the base lifecycle check, config.c and
 * query.hasNext all allow it. nextBlocking sends one request built from the query fields and the
 * current token, then writes the returned next token back into the query and clears hasNext when
 * that token is empty. The query object therefore carries paging state between calls and across
 * runs. A 400111 error clears the token and its stored preference, then restarts from the first
 * page.
 */
package app.sync

import base.ChannelSyncBase
import chat.query.GroupChannelListQueryParams
import com.google.gson.j
import com.sendbird.android.auth.internal.utils.i
import com.sendbird.android.auth.internal.utils.l_2
import com.sendbird.android.auth.internal.utils.m_2
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.DataSourceUpsertMode
import com.sendbird.android.internal.caching.sync.BaseSync.SyncLifeCycle
import com.sendbird.android.internal.channel.h_2
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.d_2
import logging.Logger
import prefs.putStringPreference

class ChannelSync(
    mainConfig: d_2,
    channelManager: h_2,
    val query: GroupChannelListQueryParams,
    private val syncTag: String
) : ChannelSyncBase(mainConfig, channelManager) {
    private var useCache = true

    override val tag: String
        get() = ChannelSync::class.simpleName ?: ""

    /**
     * All three must hold, so once the last page clears query.hasNext the loop stops even while
     * the lifecycle is still RUNNING.
     */
    override fun shouldContinue(): Boolean {
        Logger.info(
            PredefinedTag.CHANNEL_SYNC,
            "lifeCycle: ${lifeCycle}, useCache: ${config.c.get()}, hasNext: ${query.hasNext}"
        )

        return super.shouldContinue() && config.c.get() && query.hasNext
    }

    @Throws(SendbirdException::class)
    private fun nextBlocking(): ArrayList<String> {
        Logger.info(
            PredefinedTag.CHANNEL_SYNC,
            ">> ChannelSync[$syncTag]::nextBlocking(). hasNext: ${query.hasNext}, token: ${query.token}"
        )

        val command = com.sendbird.android.internal.network.commands.api.query.channel.b_2(
            query.token,
            query.limit,
            query.includeEmpty,
            query.includeFrozen,
            query.order.value,
            query.metaDataOrderKeyFilter,
            query.filterMode,
            null,
            query.userIdsIncludeFilterQueryType,
            query.searchQuery,
            query.searchFields?.toList(),
            query.customTypeStartsWithFilter,
            query.myMemberStateFilter,
            query.channelUrlsFilter?.toList(),
            query.channelNameContainsFilter,
            query.customTypesFilter?.toList(),
            query.includeMetadata,
            query.superChannelFilter,
            query.publicChannelFilter,
            query.unreadChannelFilter,
            query.hiddenChannelFilter,
            query.metaDataKey,
            query.metaDataValues?.toList(),
            query.metaDataValueStartsWith,
            query.includeUnreadCount,
            // 13-digit timestamps are in milliseconds and are sent in seconds
            query.createdAfter?.let {
                // Example: 1234567890123 has 13 digits and becomes 1234567890; a 10-digit value
                // passes through unchanged.
                if (it.toString().length == 13) it / 1000 else it
            },
            query.createdBefore?.let {
                if (it.toString().length == 13) it / 1000 else it
            },
            config.e(),
            OkHttpType.BACK_SYNC,
            query.aiAgentChannelFilter,
            query.deskChannelFilter,
        )

        command.F = useCache

        val jsonResult = sendRequest(command)

        when (jsonResult) {
            is m_2<j> -> {
                val jsonObject = jsonResult.a

                // A missing next reads as empty and marks the last page; the token is still
                // overwritten, so after the last page query.token is empty.
                val next = i.A(jsonObject, "next", "")
                if (next.isEmpty()) {
                    query.hasNext = false
                }

                query.token = next

                val ts = i.z(jsonObject, "ts")
                val changelogs =
                    i.j(jsonObject, "channels", emptyList())

                // Before storing, i.c is applied to every channel entry with the key ts and the
                // response's ts value.
                changelogs.forEach {
                    i.c(it, "ts", ts)
                }

                val cm: h_2 = channelManager

                val urlList = cm.o(changelogs, DataSourceUpsertMode.DB)

                return urlList
            }
            is l_2 -> {
                throw jsonResult.a
            }
        }
    }

    @Synchronized
    fun run(callback: SyncCallback) {
        Logger.verbose(
            PredefinedTag.CHANNEL_SYNC,
            "[$syncTag] query order: ${query.order}, limit: ${query.limit}, hasNext: ${query.hasNext}"
        )

        setLifeCycle(SyncLifeCycle.RUNNING)

        try {
            while (shouldContinue()) {
                val urlList = try {
                    nextBlocking()
                } catch (e: Exception) {
                    if ((e as? SendbirdException)?.a() == 400111) {
                        // The token was rejected: clear the stored token and start over.
                        query.token = ""
                        // The preference entry keyed by d_2.u(query.order) is set to an empty
                        // string as well.
                        putStringPreference(
                            com.sendbird.android.auth.pref.b_2.d,
                            com.bumptech.glide.d_2.u(query.order),
                            ""
                        )
                        // Forcing hasNext back to true lets the loop restart from the first page,
                        // as long as shouldContinue() still holds.
                        query.hasNext = true
                        continue
                    } else {
                        // Other failures are wrapped in a SendbirdException with code 0 and end
                        // the run.
                        throw SendbirdException(0, e)
                    }
                }

                Logger.verbose(
                    PredefinedTag.CHANNEL_SYNC,
                    "[$syncTag] next() result list : ${urlList.size}, hasNext: ${query.hasNext}, token: ${query.token}"
                )

                // The callback receives the page's URLs together with the token and hasNext that
                // nextBlocking has already updated.
                callback.onChannelsAdded(ChannelSyncResult(urlList, query.token, query.hasNext))
            }
        } finally {
            // The outcome depends only on query.hasNext at exit: false gives DONE, while true,
            // such as after a stop through config.c or an error before the last page, gives
            // DISPOSED.
            if (!query.hasNext) {
                setLifeCycle(SyncLifeCycle.DONE)
            } else {
                setLifeCycle(SyncLifeCycle.DISPOSED)
            }
        }

        Logger.verbose(PredefinedTag.CHANNEL_SYNC, "[$syncTag] Finished running")
    }

    override fun toString(): String {
        return "ChannelSync(" +
                "query=$query" +
                ") ${super.toString()}"
    }
}
