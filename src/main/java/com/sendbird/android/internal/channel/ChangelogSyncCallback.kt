/*
 * Handles a channel changelog result for one list order. It stores the returned token under a
 * preference key chosen by the order. Unless the manager's c() check reports true, it then merges
 * the changed channels into the per-order URL set in manager.i and persists that set as a
 * comma-joined string. Work on manager state is guarded first by the manager's monitor and then by
 * the per-order lock in manager.k, which ChannelSyncCallback also takes when it writes manager.j.
 * A local-cache statistic is recorded whenever the user chain resolves.
 */
package com.sendbird.android.internal.channel

import app.chat2.ChannelUtils
import logging.Logger
import app.pref.getStringPreference
import app.pref.putStringPreference
import app.sync.ChannelChangeLogsResult
import app.sync.SyncCallback
import com.bumptech.glide.d_2
import com.sendbird.android.auth.pref.b_2
import com.sendbird.android.auth.stat.LocalCacheEvent
import com.sendbird.android.auth.stat.LocalCacheEventMeasuredOn
import com.sendbird.android.auth.stat.h_2
import com.sendbird.android.channel.t_2
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.collection.UpdateAction
import com.sendbird.android.internal.log.PredefinedTag
import java.util.concurrent.atomic.AtomicBoolean

internal class ChangelogSyncCallback(
    private val manager: ChannelSyncManagerImpl,
    private val order: GroupChannelListQueryOrder
) : SyncCallback<ChannelChangeLogsResult> {
    override fun onResult(result: ChannelChangeLogsResult) {
        Logger.logTagged(PredefinedTag.CHANNEL_SYNC, "channel changelogs callback. result: $result")

        // A null token leaves the previously stored token in place. Any order other than the two
        // named ones shares the chronological key.
        if (result.token != null) {
            b_2.d.putStringPreference(
                when (order) {
                    GroupChannelListQueryOrder.LATEST_LAST_MESSAGE -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE"
                    GroupChannelListQueryOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL"
                    else -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL"
                },
                result.token
            )
        }

        // c() is checked before the lock is taken and again inside it, so a change made while this
        // thread waits for the manager's monitor is still seen.
        if (!ChannelSyncManagerImpl.c()) {
            synchronized(manager) {
                val syncDone = ChannelSyncManagerImpl.c()
                Logger.logTagged(PredefinedTag.CHANNEL_SYNC, "syncDone: $syncDone, order : $order, updated: ${result.updatedChannelUrls.size}, deleted: ${result.deletedChannelUrls.size}")

                if (result.updatedChannelUrls.isNotEmpty() || result.deletedChannelUrls.isNotEmpty()) {
                    if (!syncDone) {
                        // URLs with no cached object, or whose object is not a t_2, are dropped
                        // here, so they can never be counted as added.
                        val channelList = result.updatedChannelUrls.mapNotNull { url ->
                            manager.c.getCachedChannel(url) as? t_2
                        }

                        // This is read under the per-order lock because ChannelSyncCallback writes
                        // manager.j[order] under that same lock.
                        var oldestChannelData = synchronized(manager.k[order.numValue]) {
                            manager.j[order]
                        }

                        // Channels are grouped by the UpdateAction computed for each one. Only the
                        // ADD group is used below, and the other groups are discarded.
                        val updatedActionChannels = channelList.groupBy {
                            ChannelUtils.calculateUpdateAction2(
                                r_2(
                                    order,
                                    it,
                                    oldestChannelData,
                                    !ChannelSyncManagerImpl.c(),
                                    b_2.d.getStringPreference(d_2.u(order))
                                        .isNullOrEmpty(),
                                    manager::compareChannels,
                                    manager::compareChannels2,
                                )
                            )
                        }

                        val addedChannels = updatedActionChannels[UpdateAction.ADD] ?: emptyList()

                        // Additions are applied before deletions, so a URL that appears in both
                        // lists ends up removed. For example, {a,b} with c added and b deleted
                        // gives {a,c}, saved as "a,c".
                        val syncedChannelUrls = manager.i[order]?.toMutableSet()
                            ?: mutableSetOf()
                        syncedChannelUrls.addAll(addedChannels.map { channel -> channel.d })
                        syncedChannelUrls.removeAll(result.deletedChannelUrls)

                        manager.i[order] = syncedChannelUrls

                        b_2.d.putStringPreference(
                            key = when (order) {
                                GroupChannelListQueryOrder.LATEST_LAST_MESSAGE -> "KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE"
                                GroupChannelListQueryOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL"
                                else -> "KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL"
                            },
                            v = syncedChannelUrls.joinToString(","),
                        )

                        // e(order) runs only after the new set has been stored in manager.i and
                        // persisted.
                        synchronized(manager.k[order.numValue]) {
                            manager.e(order)
                        }
                    }
                }
            }
        }

        Logger.log("appendChannelChangelogSyncLocalCacheEventStat(updated: ${result.updatedChannelUrls.size}, deleted: ${result.deletedChannelUrls.size})")
        // The statistic is built only when this chain yields a non-null value; otherwise only the
        // log line above is written.
        manager.a_3.d()?.a?.a?.let { currentUser ->
            // No updated or deleted channels counts as a cache hit.
            val isStale = (result.updatedChannelUrls.size + result.deletedChannelUrls.size) == 0
            val localCacheEvent = if (isStale) {
                LocalCacheEvent.CACHE_HIT
            } else {
                LocalCacheEvent.CACHE_MISS
            }

            // The updated count is passed as an Int and the deleted count as its String form.
            val localCacheEventStat = h_2(
                LocalCacheEventMeasuredOn.CHANNEL_CHANGE_LOG_SYNC,
                localCacheEvent,
                result.updatedChannelUrls.size,
                result.deletedChannelUrls.size.toString(),
                (manager.a_3.c as AtomicBoolean).get(),
                currentUser
            )

            manager.d.b(localCacheEventStat)
        }
    }
}
