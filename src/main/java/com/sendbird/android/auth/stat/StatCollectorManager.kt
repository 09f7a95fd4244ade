/*
 * Collects stats and uploads them in batches through three StatCollectors: daily, default and
 * notification. Upload is gated by a shared State that network commands drive. ConnectingEvent
 * resets it to PENDING, and UserInfoCommand picks ENABLED, COLLECT_ONLY or DISABLED from the app's
 * attributes and also updates each StatConfig from the server's publish config. LogoutEvent
 * disables it. sendStatsIfPossible schedules a collector's flush, and the collector calls back
 * into onStatFlushed. That callback builds the request with a persistent device id and counts
 * consecutive failures. Bookkeeping tasks run on one single-thread executor, in the order they are
 * submitted.
 */
package com.sendbird.android.auth.stat

import client.CommandListener
import network.SocketCommand as NetworkCommand
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.ApiError
import com.sendbird.android.auth.internal.utils.NamedThreadFactory
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.JsonUtils.isRunning
import com.sendbird.android.auth.internal.utils.JsonUtils.submitIfRunning
import com.sendbird.android.auth.network.commands.ws.UserInfoCommand
import com.sendbird.android.auth.stat.collector.DailyStatRepository
import com.sendbird.android.auth.stat.collector.DefaultStatRepository
import com.sendbird.android.auth.stat.collector.NotificationStatRepository
import com.sendbird.android.auth.stat.collector.StatCollector
import com.sendbird.android.exception.SendbirdException
import event.AuthenticatedEvent as AuthenticatedCommand
import event.ConnectingEvent as ConnectingCommand
import event.LogoutEvent as LogoutCommand
import logging.Logger
import requests.NotificationStatRequest
import requests.StatRequest
import java.util.UUID
import com.google.gson.JsonObject
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class StatCollectorManager(
    val context: SendbirdAuthContext,
    private val requestSender: (StatRequest) -> Response,
): CommandListener {

    /**
     * Only ENABLED allows uploads. In any other state, onStatFlushed returns a non-retryable error
     * and sendStatsIfPossible returns without scheduling.
     */
    enum class State {
        PENDING, ENABLED, DISABLED, COLLECT_ONLY
    }

    /**
     * A single thread, so append, flush and state-change tasks run one at a time, in submission
     * order.
     */
    private val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("st-bw"))

    /**
     * The union of every stat type listed under any key in ComponentProvider.statTypes.
     */
    private val enabledStatTypes = ComponentProvider.statTypes.values.flatten().toSet()

    private val statPrefs by lazy { StatPrefs(context.context) }

    /**
     * Counts consecutive failed uploads. It resets to 0 on any non-error response and whenever new
     * user info arrives.
     */
    private val retryCount = AtomicInteger(0)

    var state = State.PENDING
        private set

    /**
     * One collector per config type. Only DAILY deletes its stored stats after a flush. All three
     * report batches through onStatFlushed.
     */
    val sendWorkers = mapOf(
        StatConfigType.DAILY to StatCollector(
            type = StatConfigType.DAILY,
            repository = DailyStatRepository(context = context.context, appId = context.appId),
            onStatFlushed = ::onStatFlushed,
            shouldDeleteStatsAfterFlush = true,
        ),
        StatConfigType.DEFAULT to StatCollector(
            type = StatConfigType.DEFAULT,
            repository = DefaultStatRepository(context = context.context, appId = context.appId),
            onStatFlushed = ::onStatFlushed,
            shouldDeleteStatsAfterFlush = false,
        ),
        StatConfigType.NOTIFICATION to StatCollector(
            type = StatConfigType.NOTIFICATION,
            repository = NotificationStatRepository(context = context.context, appId = context.appId),
            onStatFlushed = ::onStatFlushed,
            shouldDeleteStatsAfterFlush = false,
        ),
    )

    /**
     * DEFAULT and NOTIFICATION start from StatConfig defaults, and DAILY from explicit values that
     * include 86400 and 180 seconds. All of them are mutable objects that onCommand overwrites
     * from the server's publish config.
     */
    private val statConfigs = mapOf(
        StatConfigType.DEFAULT to StatConfig(),
        StatConfigType.DAILY to StatConfig(100, 1000, 10, TimeUnit.DAYS.toSeconds(1L), TimeUnit.MINUTES.toSeconds(3)),
        StatConfigType.NOTIFICATION to StatConfig(),
    )

    /**
     * Queues an initial flush task as soon as the manager is built.
     */
    init {
        executor.submitIfRunning(StatFlushTask(this, 0))
    }

    /**
     * Runs while holding this manager's monitor, so batches from different collectors are handled
     * one at a time. setState uses the same monitor and can be re-entered from here.
     */
    fun onStatFlushed(stats: List<BaseStat>): Response {
        synchronized(this) {
            Logger.debug(">> onStatFlushed() stats: ${stats.size}, retryCount: $retryCount")

            if (state != State.ENABLED) {
                val error = SendbirdException(
                    "The upload request failed due to the state is not enabled",
                    800220,
                )
                return ApiError<JsonObject>(error, retryable = false)
            }

            // After 21 consecutive failures the counter reaches 21. The next flush then switches
            // to COLLECT_ONLY and refuses, which stops uploads until user info resets state and
            // count.
            if (retryCount.get() > 20) {
                setState(State.COLLECT_ONLY)

                val error = SendbirdException(
                    "The upload request failed due to the retry count being exceeded.",
                    800270,
                )
                return ApiError<JsonObject>(error, retryable = false)
            }

            // The whole batch is typed by its first element, so callers must pass a non-empty,
            // single-type list; first() throws on an empty one.
            val type = stats.first().type?.statConfigType

            // The device id is created once and then kept in the preferences.
            val statCollectorDeviceId = statPrefs.run {
                preferences.getString("PREFERENCE_KEY_STAT_DEVICE_ID", null)
                    ?: UUID.randomUUID().toString().also {
                        preferences.edit().putString("PREFERENCE_KEY_STAT_DEVICE_ID", it).apply()
                    }
            }

            // Both branches serialize every stat with toJson. They differ only in the request
            // class, which is NotificationStatRequest for the notification type.
            val statRequestBodyData: StatRequest = if (type == StatConfigType.NOTIFICATION) {
                val notificationStatData = stats.map { it.toJson() }
                NotificationStatRequest(statCollectorDeviceId, notificationStatData)
            } else {
                val statData = stats.map { it.toJson() }
                StatRequest(statCollectorDeviceId, statData)
            }

            // Error code 403200 switches to COLLECT_ONLY; every error, including that one, still
            // increments the counter. Any non-error result resets the counter, and the response is
            // returned to the collector either way.
            return requestSender(statRequestBodyData).also { result ->
                when (result) {
                    is ApiError<*> -> {
                        if (result.e.code == 403200) {
                            setState(State.COLLECT_ONLY)
                        }
                        retryCount.incrementAndGet()
                    }

                    else -> retryCount.set(0)
                }
            }
        }
    }

    /**
     * Drops local-cache event stats when the context doesn't use the local cache. Every other stat
     * is queued on the executor regardless of the current state.
     */
    fun appendStat(stat: BaseStat) {
        Logger.verbose("append(stat: $stat) state: $state")

        when (stat) {
            is LocalCacheEventStat -> {
                if (!context.useLocalCache) {
                    Logger.verbose("ignoring local cache event stat because useLocalCache is false.")
                    return
                }
            }

            else -> { /* No-op */
            }
        }

        executor.submitIfRunning(StatTask.AppendStat(stat, this)) ?: run {
        }
    }

    /**
     * Every StatConfigType value has an entry, so the fresh fallback is not reached for the three
     * shown types. A fallback object is never stored, so changes made to it are not kept.
     */
    fun getStatConfig(statConfigType: StatConfigType): StatConfig {
        return statConfigs[statConfigType] ?: StatConfig()
    }

    /**
     * Commands not listed below are ignored.
     */
    override fun onCommand(command: NetworkCommand) {
        when (command) {
            is ConnectingCommand -> setState(State.PENDING)
            is AuthenticatedCommand -> {
                Logger.verbose("onAuthenticated. state: $state")
                executor.submitIfRunning(StatFlushTask(this, 1))
            }

            is UserInfoCommand -> {
                val userInfo = command.loginInfo
                val appInfo = userInfo.appInfo
                // For example, if some attribute in use matches a ComponentProvider.statTypes key
                // and allowSdkStatsUpload is false, the result is COLLECT_ONLY. With no match the
                // result is DISABLED, whatever the upload flag says.
                val newState = appInfo
                    .getAttributesInUse()
                    .intersect(ComponentProvider.statTypes.keys)
                    .takeIf { it.isNotEmpty() }
                    ?.let { if (appInfo.allowSdkStatsUpload) State.ENABLED else State.COLLECT_ONLY }
                    ?: State.DISABLED
                setState(newState)
                retryCount.set(0)

                executor.submitIfRunning(StatTask.OnAppInfoChanged(this, appInfo))

                // Each type looks up its server config under its string value, for example
                // "realtime" for NOTIFICATION. A type with no server entry keeps its current
                // settings.
                statConfigs.keys.forEach {
                    val logPublishConfig = userInfo.logPublishConfig[it.value]
                    logPublishConfig ?: return@forEach
                    statConfigs[it]?.apply {
                        minStatCount = logPublishConfig.minStatCount
                        minIntervalSec = logPublishConfig.minIntervalSec
                        maxStatCountPerRequest = logPublishConfig.maxStatCountPerRequest
                        lowerThreshold = logPublishConfig.lowerThreshold
                        requestDelayRangeSec = logPublishConfig.requestDelayRangeSec
                    }
                }
            }

            is LogoutCommand -> setState(State.DISABLED)
        }
    }

    /**
     * Schedules one delayed flush of sendWorker when the state is ENABLED, the repository reports
     * it sendable, and no flush of that collector is already running. The check and flag-setting
     * happen while holding a lock on the collector.
     */
    fun sendStatsIfPossible(statConfig: StatConfig, sendWorker: StatCollector, immediately: Boolean, delayMs: Long? = null) {
        Logger.debug(">> sendStatsIfPossible() state: $state, statConfig: $statConfig, delayMs: $delayMs")
        if (state != State.ENABLED) return

        // A fresh mutable copy for each call, so the flush task never receives the shared field.
        val enabledStatTypes = enabledStatTypes.toMutableSet()

        synchronized(sendWorker) {
            Logger.verbose(">> StatCollectorContractImpl::trySendStats(${sendWorker.type}).")
            // The sendable check runs first. Because of short-circuiting, isFlushing is set only
            // when there is something to send.
            val isSendable = sendWorker.repository.isSendable(statConfig, immediately)
            Logger.verbose(
                ">> StatCollectorContractImpl::trySendStats(${sendWorker.type}), isFlushing: ${sendWorker.isFlushing.get()}, isSendable: $isSendable"
            )
            // Only one flush per collector may be in progress at a time.
            if (!isSendable || sendWorker.isFlushing.getAndSet(true)) return

            // Without an explicit delay, a whole number of seconds is drawn from 0 to
            // requestDelayRangeSec and turned into milliseconds. For example, a range of 3 gives
            // 0, 1000, 2000 or 3000 ms.
            val randomDelayMs = delayMs ?: ((0L..statConfig.requestDelayRangeSec).random() * 1000)
            Logger.verbose("sendStats() sendWorker: ${sendWorker.executor.isRunning()}, randomDelayMs: $randomDelayMs")

            val worker = sendWorker.executor
            val task = Runnable { sendWorker.flush(enabledStatTypes, statConfig) }
            if (worker != null) {
                try {
                    if (worker.isRunning()) {
                        worker.schedule(task, randomDelayMs, TimeUnit.MILLISECONDS)
                    }
                } catch (ignore: Exception) {
                }
            }
        }
    }

    /**
     * Queues OnStateChanged only on a real transition, so repeating the same state notifies
     * nobody.
     */
    @Synchronized
    private fun setState(newState: State) {
        val isStateChanged = state != newState

        state = newState

        if (isStateChanged) {
            executor.submitIfRunning(StatTask.OnStateChanged(this, newState))
        }
    }
}
