/*
 * Coordinates background syncing of group channel lists into the local cache, keyed by query
 * order. A caller registers one ChannelSync per order through createChannelSync. startChannelSync
 * then submits those query syncs plus a ChannelChangeLogsSync per order, each on its own
 * single-thread executor. A completion flag persisted in local-cache preferences gates the flow:
 * when a changelog sync calls back setSyncCompleted, query syncs stop and saved URL lists are
 * deleted. Later starts then run only the changelog sync for the recorded order. State lives in
 * concurrent maps, and the create, start-channel and stop-channel methods are synchronized on the
 * manager.
 */
package com.sendbird.android.internal.channel

import logging.Logger
import params.ChangelogFilterParams
import params.GroupChannelListQueryFilter
import preferences.getBooleanPreference
import preferences.getStringPreference
import preferences.putBooleanPreference
import preferences.removePreference
import chat.query.GroupChannelListQueryParams
import app.sync.ChannelChangeLogsSync
import app.sync.ChannelSync
import com.sendbird.android.auth.SendbirdAuthMain
import com.sendbird.android.auth.internal.utils.NamedThreadFactory
import com.sendbird.android.auth.pref.SharedPrefsHolder
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.channel.AIAgentChannelFilter
import com.sendbird.android.channel.DeskChannelFilter
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.SuperChannelFilter
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.channel.query.HiddenChannelFilter
import com.sendbird.android.channel.query.MyMemberStateFilter
import com.sendbird.android.channel.query.PublicChannelFilter
import com.sendbird.android.channel.query.UnreadChannelFilter
import com.sendbird.android.internal.caching.ChannelCacheManager
import com.sendbird.android.internal.caching.sync.BaseSync.SyncLifeCycle
import com.sendbird.android.internal.log.InternalLogLevel
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.MainConfig
import com.sendbird.android.internal.utils.IdUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.math.max

class ChannelSyncManager(
    val context: MainConfig,
    val channelManager: ChannelManager,
    val channelCache: ChannelCacheManager,
    val statCollectorManager: StatCollectorManager,
) {
    /**
     * Unique per instance, so subscribing and removing on the connection broadcaster touch only
     * this manager's listener. startChannelSync re-subscribes under this ID and stopChannelSync
     * removes it.
     */
    val connectionHandlerId = "CSM_CONNECTION_HANDLER_ID_" + IdUtils.generateId()
    /**
     * Lower bound on the sync query limit. createSyncQuery uses max(query.limit, 100), so a caller
     * limit of 20 becomes 100 while 150 stays 150.
     */
    val minimumQuerySize = 100

    /**
     * Holds at most one ChannelSync per order. createChannelSync replaces an entry only when the
     * existing one is not RUNNING.
     */
    val channelSyncs = ConcurrentHashMap<GroupChannelListQueryOrder, ChannelSync>()

    /**
     * Holds one changelog sync per order. startChangelogsSync skips an order whose entry is
     * CREATED or RUNNING, and stopChangelogsSync stops and clears them all.
     */
    val changelogSyncs = ConcurrentHashMap<GroupChannelListQueryOrder, ChannelChangeLogsSync>()

    /**
     * Channel URLs recorded per order while the initial sync is incomplete. They are loaded from
     * preferences at construction and used to find the first-sorting cached channel.
     * startQuerySync puts an empty set for any order lacking one.
     */
    val syncedChannelUrls = ConcurrentHashMap<GroupChannelListQueryOrder, MutableSet<String>>()

    /**
     * Per-order snapshot of the channel that sorts first among the synced URLs, written by
     * setupOldestChannelComparisonData with sortKey left null.
     */
    val oldestChannelData = ConcurrentHashMap<GroupChannelListQueryOrder, OldestChannelData>()

    // One lock object per query order, indexed by the order's numeric value.
    val orderLocks = GroupChannelListQueryOrder.values().map { Any() }.toCollection(arrayListOf())
    /**
     * Orders whose query sync was submitted. startChannelSync checks it together with the sync
     * lifecycle to avoid resubmitting a running sync, and stopQuerySync empties it.
     */
    val runningQueryOrders: MutableSet<GroupChannelListQueryOrder> = ConcurrentHashMap.newKeySet()

    /**
     * Restores state only while sync is incomplete. For each of the three orders, a
     * comma-separated URL list from preferences becomes a set: "a,b" gives {a, b}. An absent or
     * empty string leaves that order without an entry.
     */
    init {
        if (isSyncCompleted()) {
            Logger.debug(PredefinedTag.CHANNEL_SYNC, "Not loading any synced channel urls. sync is already complete.")
        } else {
            getStringPreference(
                preferenceDirs = SharedPrefsHolder.LOCAL_CACHE,
                key = "KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE"
            )?.takeIf { it.isNotEmpty() }?.split(",")?.apply {
                Logger.info(PredefinedTag.CHANNEL_SYNC, "last message : " + this.joinToString(prefix = "[", postfix = "]"))
            }?.toHashSet()?.let { syncedChannelUrls[GroupChannelListQueryOrder.LATEST_LAST_MESSAGE] = it }
            getStringPreference(
                preferenceDirs = SharedPrefsHolder.LOCAL_CACHE,
                key = "KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL"
            )?.takeIf { it.isNotEmpty() }?.split(",")?.apply {
                Logger.info(PredefinedTag.CHANNEL_SYNC, "chronological : " + this.joinToString(prefix = "[", postfix = "]"))
            }?.toHashSet()?.let { syncedChannelUrls[GroupChannelListQueryOrder.CHRONOLOGICAL] = it }
            getStringPreference(
                preferenceDirs = SharedPrefsHolder.LOCAL_CACHE,
                key = "KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL"
            )?.takeIf { it.isNotEmpty() }?.split(",")?.apply {
                Logger.info(PredefinedTag.CHANNEL_SYNC, "alpha: " + this.joinToString(prefix = "[", postfix = "]"))
            }?.toHashSet()?.let { syncedChannelUrls[GroupChannelListQueryOrder.CHANNEL_NAME_ALPHABETICAL] = it }
            // Each order's oldest data is built while holding that order's entry in orderLocks.
            GroupChannelListQueryOrder.LATEST_LAST_MESSAGE.let { order ->
                synchronized(orderLocks[order.numValue]) {
                    setupOldestChannelComparisonData(order)
                }
            }
            GroupChannelListQueryOrder.CHRONOLOGICAL.let { order ->
                synchronized(orderLocks[order.numValue]) {
                    setupOldestChannelComparisonData(order)
                }
            }
            GroupChannelListQueryOrder.CHANNEL_NAME_ALPHABETICAL.let { order ->
                synchronized(orderLocks[order.numValue]) {
                    setupOldestChannelComparisonData(order)
                }
            }
        }
    }

    /**
     * Resolves each synced URL through the channel cache and drops URLs that are missing or not
     * GroupChannel. The rest are sorted with GroupChannelComparator for the order, and the first
     * is stored as OldestChannelData. With no synced URLs or no cached channels, any previous
     * entry is left unchanged. The method does nothing once sync is complete.
     */
    fun setupOldestChannelComparisonData(order: GroupChannelListQueryOrder) {
        Logger.trace("setupOldestChannelComparisonData: " + order + ", syncCompleted: " + isSyncCompleted())
        if (!isSyncCompleted()) {
            val channels = syncedChannelUrls[order]?.mapNotNull {
                channelCache.retrieveWithType(it) as? GroupChannel
            } ?: emptyList()
            val minChannel = channels.sortedWith(GroupChannelComparator(order)).firstOrNull()
            minChannel?.let { t ->
                oldestChannelData[order] =
                    OldestChannelData(null, t.createdAt, t.lastMessage, t.name, t.url)
                Logger.verbose("new oldest data for " + order + " = " + oldestChannelData[order])
            }
        }
    }

    /**
     * Start Changelog sync for GROUP channels representing channel change-logs.
     */
    fun startChangelogsSync(order: GroupChannelListQueryOrder) {
        Logger.debug(PredefinedTag.CHANNEL_SYNC, "ChannelChangeLogsSync start: $order")
        val changelogSyncs = changelogSyncs
        // check current changelogSync 's state
        val changelogsSync = changelogSyncs[order]
        // A missing entry gives a null state, and any state other than CREATED or RUNNING lets a
        // new sync replace the entry.
        val state = changelogsSync?.lifeCycle
        if (state == SyncLifeCycle.CREATED || state == SyncLifeCycle.RUNNING) {
            Logger.debug(PredefinedTag.CHANNEL_SYNC, "ChannelChangeLogsSync already running: $order")
            return
        }

        val filterParams = ChangelogFilterParams().also {
            it.includeChatNotifications = false
            it.aiAgentChannelFilter = AIAgentChannelFilter.EXCLUDE
            it.deskChannelFilter = DeskChannelFilter.EXCLUDE
            it.includeChatNotifications = getBooleanPreference(
                preferenceDirs = SharedPrefsHolder.LOCAL_CACHE,
                key = "KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS"
            ) ?: false
            it.aiAgentChannelFilter = AIAgentChannelFilter.INCLUDE
            it.deskChannelFilter = DeskChannelFilter.INCLUDE
        }
        // The completion callback is the only place here that calls setSyncCompleted, so finishing
        // the changelog sync for this order marks the whole channel sync complete.
        val newSync = ChannelChangeLogsSync(context, channelManager, filterParams) { setSyncCompleted(order) }.apply {
            useCache = false
        }
        // Stored before submission. If submitting throws, the entry is removed so a later call can
        // create it again.
        changelogSyncs[order] = newSync

        // A fresh executor per call. shutdown in finally lets the submitted task run to completion
        // and then lets the thread end instead of idling.
        val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("csm-clse"))
        try {
            executor.submit(Runnable { newSync.start() })
        } catch (e: Exception) {
            Logger.info(PredefinedTag.CHANNEL_SYNC, "submit changelogsSync for $order  error: ${Logger.toSummaryString(e)}.")
            changelogSyncs.remove(order)
        } finally {
            executor.shutdown()
        }
    }

    /**
     * With caching on and a user present, re-subscribes the connection listener. Then it either
     * runs only the changelog sync for the recorded order when sync is complete, or walks every
     * registered ChannelSync: it starts the query sync unless already running, then the changelog
     * sync. Without caching or a user, everything is stopped.
     */
    @Synchronized
    fun startChannelSync() {
        Logger.logMultiple(
            tag = PredefinedTag.CHANNEL_SYNC,
            logs = arrayOf(
                InternalLogLevel.DEBUG to ">> ChannelSyncManager::startChannelSync(). useCache: ${context.useCache.get()}, userId: ${context.getCurrentUserSession()?.user?.userId}",
                InternalLogLevel.INTERNAL to ">> ChannelSyncManager::startChannelSync(). useCache: ${context.useCache.get()}, disabled: ${false}, userId: ${context.getCurrentUserSession()?.user?.userId}"
            ),
        )

        if (context.useCache.get()) {
            if (context.hasNoCurrentUser()) {
                Logger.debug(PredefinedTag.CHANNEL_SYNC, "-- return (A user is not exists. Connection must be made first.)")
                stopChannelSync()
                return
            }

            // Refresh previous handler
            (context.sendbirdAuth as SendbirdAuthMain).authContext.connectionBroadcaster.subscribe(
                ConnectionSyncListener(this),
                connectionHandlerId,
                true
            )

            // Reads the stored order number; a missing key yields null. A stored number matching
            // no order falls back to LATEST_LAST_MESSAGE.
            val alreadyRan = SharedPrefsHolder.LOCAL_CACHE.getPreferences()?.let {
                if (it.contains("KEY_FASTEST_COMPLETED_ORDER")) it.getInt("KEY_FASTEST_COMPLETED_ORDER", 0)
                else null
            }?.let { value ->
                GroupChannelListQueryOrder.values()
                    .find { it.numValue == value } ?: GroupChannelListQueryOrder.LATEST_LAST_MESSAGE
            }
            // If sync is complete but no order was stored, the else branch runs. startQuerySync
            // then returns at its own completion check, so only changelog syncs start.
            if (isSyncCompleted() && alreadyRan != null) {
                startChangelogsSync(alreadyRan)
            } else {
                channelSyncs.forEach { (order, channelSync) ->
                    Logger.debug(PredefinedTag.CHANNEL_SYNC, "order: $order, channelSync running: $channelSync")
                    // Submits again when the order is not marked running or its sync has left
                    // RUNNING. For example, an order still in runningQueryOrders whose sync
                    // stopped is started again.
                    if (!runningQueryOrders.contains(order) || channelSync.lifeCycle != SyncLifeCycle.RUNNING) {
                        startQuerySync(channelSync, order)
                    }
                    startChangelogsSync(order)
                }
            }
        } else stopChannelSync()
    }

    /**
     * Builds the query a ChannelSync uses. It keeps the caller's order and sets every sensitive
     * filter to ALL. It includes empty, frozen, AI agent and desk channels, and raises the limit
     * to at least minimumQuerySize. A token is read from local-cache preferences for this order,
     * or empty when none is stored.
     */
    fun createSyncQuery(query: GroupChannelListQueryParams): GroupChannelListQueryParams {
        val filterValue = query.order.let { getStringPreference(SharedPrefsHolder.LOCAL_CACHE, com.bumptech.glide.d_2.u(it)) ?: "" }

        return GroupChannelListQueryParams(
            context,
            channelManager,
            GroupChannelListQueryFilter(
                order = query.order,
                includeEmpty = true,
                includeEmptyOpenChannels = true,
                includeFrozen = true,
                // explicitly set sensitive filters to ALL
                superFilter = SuperChannelFilter.ALL,
                publicFilter = PublicChannelFilter.ALL,
                unreadFilter = UnreadChannelFilter.ALL,
                hiddenChannelFilter = HiddenChannelFilter.ALL,
                myMemberStateFilter = MyMemberStateFilter.ALL,
                limit = max(query.limit, minimumQuerySize)
            ).apply {
                // Only the last-message order reads the chat-notification preference, where a
                // missing value counts as false. Only the metadata order copies the caller's
                // metadata key filter.
                when (query.order) {
                    GroupChannelListQueryOrder.LATEST_LAST_MESSAGE -> this.includeChatNotifications = getBooleanPreference(SharedPrefsHolder.LOCAL_CACHE, "KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS") ?: false
                    GroupChannelListQueryOrder.METADATA_VALUE_ALPHABETICAL -> metaDataOrderKeyFilter = query.metaDataOrderKeyFilter
                    else -> {}
                }
                this.aiAgentFilter = AIAgentChannelFilter.INCLUDE
                this.deskFilter = DeskChannelFilter.INCLUDE
            }
        ).also {
            it.token = filterValue
        }
    }

    /**
     * Always builds a new ChannelSync but stores it only when no sync for the order is RUNNING;
     * otherwise the new one is dropped.
     */
    @Synchronized
    fun createChannelSync(query: GroupChannelListQueryParams) {
        Logger.debug(PredefinedTag.CHANNEL_SYNC, "createChannelSync. query order: ${query.order}")
        val channelSync = ChannelSync(
            context = context,
            channelManager = channelManager,
            query = createSyncQuery(query),
            displayName = "csm_${query.order}"
        ).apply {
            useCache = false
        }
        val order = query.order
        if (channelSyncs[order]?.lifeCycle != SyncLifeCycle.RUNNING) {
            Logger.debug(PredefinedTag.CHANNEL_SYNC, "set new channelSync for order: ${query.order}")
            channelSyncs[order] = channelSync
        }
    }

    /**
     * Persists the completion flag and the given order number. It then deletes the three saved URL
     * lists, since init skips loading them once the flag is set, and stops all query syncs.
     * Changelog syncs keep running.
     */
    fun setSyncCompleted(order: GroupChannelListQueryOrder) {
        Logger.debug(PredefinedTag.CHANNEL_SYNC, ">> ChannelSyncManager::setSyncCompleted() order=$order")

        // From here on isSyncCompleted returns true, so startQuerySync and
        // setupOldestChannelComparisonData return without work.
        putBooleanPreference(SharedPrefsHolder.LOCAL_CACHE, "KEY_CHANNEL_SYNC_COMPLETE", true)
        SharedPrefsHolder.LOCAL_CACHE.getPreferences()?.edit()?.putInt("KEY_FASTEST_COMPLETED_ORDER", order.numValue)?.apply()
        removePreference(SharedPrefsHolder.LOCAL_CACHE, "KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
        removePreference(SharedPrefsHolder.LOCAL_CACHE, "KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        removePreference(SharedPrefsHolder.LOCAL_CACHE, "KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")

        stopQuerySync()
    }

    /**
     * Stops and clears both sync maps and drops this manager's connection subscription. The
     * subscriber collection is locked while the entry is removed.
     */
    @Synchronized
    fun stopChannelSync() {
        Logger.debug(
            tag = PredefinedTag.CHANNEL_SYNC,
            message = ">> ChannelSyncManager::stopChannelSync(). sync done: ${isSyncCompleted()}"
        )
        stopQuerySync()
        stopChangelogsSync()

        val broadcaster = (context.sendbirdAuth as SendbirdAuthMain).authContext.connectionBroadcaster
        synchronized(broadcaster.subscribers) {
            broadcaster.subscribers.remove(connectionHandlerId)
        }
    }

    /**
     * Returns at once if sync is complete. Otherwise it ensures a URL set exists for the order,
     * marks the order running and submits the sync on its own executor thread.
     */
    fun startQuerySync(channelSync: ChannelSync, order: GroupChannelListQueryOrder) {
        Logger.debug(
            tag = PredefinedTag.CHANNEL_SYNC,
            message = ">> ChannelSyncManager::startQuerySync() order=$order. syncCompleted: ${isSyncCompleted()}"
        )
        // Already done sync.
        if (isSyncCompleted()) return
        if (!syncedChannelUrls.containsKey(order)) {
            syncedChannelUrls[order] = hashSetOf()
        }
        runningQueryOrders.add(order)

        val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("csm-cse"))
        try {
            executor.submit(Runnable { channelSync.start() })
        } catch (e: Exception) {
            Logger.info(PredefinedTag.CHANNEL_SYNC, "submit channelSync for $order error: ${Logger.toSummaryString(e)}.")
            // On a failed submit the sync is re-registered from its query. createSyncQuery runs
            // again on an already widened query, so the limit stays max(limit, 100). The running
            // mark is then dropped so startChannelSync will try again.
            createChannelSync(channelSync.query)
            runningQueryOrders.remove(order)
        } finally {
            executor.shutdown()
        }
    }

    fun stopChangelogsSync() {
        Logger.debug(
            tag = PredefinedTag.CHANNEL_SYNC,
            message = ">> ChannelSyncManager::stopChangelogsSync(). sync done: ${isSyncCompleted()}"
        )
        // Each sync is stopped before the map is cleared, so none keeps running without a
        // reference.
        changelogSyncs.forEach { (_, sync) -> sync.stop() }
        changelogSyncs.clear()
    }

    fun stopQuerySync() {
        Logger.debug(
            tag = PredefinedTag.CHANNEL_SYNC,
            message = ">> ChannelSyncManager::stopQuerySync(). sync done: ${isSyncCompleted()}"
        )
        // Remove query entity that has already been instantiated.
        channelSyncs.forEach { (_, sync) -> sync.stop() }
        channelSyncs.clear()
        // Clearing this makes the next startChannelSync treat every registered order as not
        // running.
        runningQueryOrders.clear()
    }

    companion object {

        /**
         * Completion is a persisted preference, so it survives restarts; a missing or false value
         * counts as incomplete.
         */
        @JvmStatic
        fun isSyncCompleted(): Boolean {
            return getBooleanPreference(
                preferenceDirs = SharedPrefsHolder.LOCAL_CACHE,
                key = "KEY_CHANNEL_SYNC_COMPLETE"
            ) == true
        }
    }
}
