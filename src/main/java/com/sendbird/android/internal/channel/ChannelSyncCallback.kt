/*
 * Handles a channel back-sync result for one order. The returned URLs are merged into the
 * per-order set in manager.i and persisted, and the token is saved. The channel for the last URL
 * is then loaded from the database to set manager.j[order], which ChangelogSyncCallback reads. All
 * of this is skipped when the URL list is empty, but the CACHE_FETCH statistic is recorded either
 * way.
 */
package com.sendbird.android.internal.channel

import app.config.SdkConfig
import logging.Logger
import app.pref.putStringPreference
import app.sync.ChannelSync
import app.sync.ChannelSyncResult
import app.sync.SyncCallback
import com.bumptech.glide.d_2
import com.sendbird.android.auth.pref.b_2
import com.sendbird.android.auth.stat.LocalCacheEvent
import com.sendbird.android.auth.stat.LocalCacheEventMeasuredOn
import com.sendbird.android.auth.stat.h_2
import com.sendbird.android.channel.t_2
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.internal.log.PredefinedTag
import java.util.concurrent.atomic.AtomicBoolean

internal class ChannelSyncCallback(
    private val order: GroupChannelListQueryOrder,
    private val manager: ChannelSyncManagerImpl,
    private val channelSync: ChannelSync
) : SyncCallback<ChannelSyncResult> {
    override fun onResult(result: ChannelSyncResult) {
        // When urlList is empty the token is not stored either, so the saved token keeps its
        // previous value.
        if (result.urlList.isNotEmpty()) {
            val data = result.urlList

            val syncDone = ChannelSyncManagerImpl.c()
            Logger.logTagged(PredefinedTag.CHANNEL_SYNC, "syncDone: $syncDone, order : $order, added : ${data.size}")

            // Unlike the changelog path, c() is checked only once here, without holding the
            // manager's monitor.
            if (!syncDone) {
                // Only additions apply here. For example, {a} plus the result [b,c] becomes
                // {a,b,c}, persisted as "a,b,c", and duplicate URLs collapse into one entry in the
                // set.
                val syncedChannelUrls = manager.i[order]?.toMutableSet()
                    ?: mutableSetOf()
                syncedChannelUrls.addAll(data)

                manager.i[order] = syncedChannelUrls

                b_2.d.putStringPreference(
                    key = when (order) {
                        GroupChannelListQueryOrder.LATEST_LAST_MESSAGE -> "KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE"
                        GroupChannelListQueryOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL"
                        else -> "KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL"
                    },
                    v = syncedChannelUrls.joinToString(","),
                )

                synchronized(manager.k[order.numValue]) {
                    manager.e(order)
                }
            }

            // The token is stored even when c() reported true. Its key is the one whose emptiness
            // ChangelogSyncCallback passes to r_2.
            b_2.d.putStringPreference(
                d_2.u(order),
                result.token
            )

            // Only the last URL of the result is looked up. If the database returns no t_2 for it,
            // manager.j[order] keeps its earlier value.
            result.urlList.lastOrNull()?.let { oldestChannelUrl ->
                synchronized(manager.k[order.numValue]) {
                    val oldestChannel =
                        manager.c.addDbJob2(
                            { databaseManager ->
                                databaseManager.getGroupChannel(oldestChannelUrl)
                            }, null
                        ) as? t_2

                    val oldestChannelData = oldestChannel?.let { channel ->
                        q_2(
                            null,
                            channel.g,
                            channel.B(),
                            channel.e,
                            channel.d,
                        )
                    }

                    oldestChannelData?.let {
                        manager.j[order] = it
                    }
                }
            }
        }

        Logger.log("appendChannelSyncLocalCacheEventStat(order: $order, currentUser: ${manager.a_3.d()?.a?.a})")
        // This is recorded for every result, empty or not, as long as the user chain is non-null.
        manager.a_3.d()?.a?.a?.let { currentUser ->
            val localCacheEventStat = h_2(
                LocalCacheEventMeasuredOn.CHANNEL_BACK_SYNC,
                LocalCacheEvent.CACHE_FETCH,
                (manager.a_3.a as SdkConfig).d.a,
                order.value,
                (manager.a_3.c as AtomicBoolean).get(),
                currentUser
            )

            manager.d.b(localCacheEventStat)
        }
    }
}
