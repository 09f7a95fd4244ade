/*
 * Fetches channel change logs page by page and hands each page to a SyncCallback. run2 drives the
 * loop: fetchChangeLogsBlocking sends one request with the current token argument, passes updated
 * entries to the channel manager with DataSourceUpsertMode.DB, passes deleted URLs to cm.h().e,
 * and returns a ChannelChangeLogsResult whose token feeds the next request. A 400111 error resets
 * the token in tokenDataSource and retries, up to MAX_RETRY_COUNT errors per run. The lifecycle is
 * RUNNING during the loop and DONE or DISPOSED afterwards.
 */
package app.sync

import base.ChannelSyncBase
import coil3.network.g_2
import com.google.gson.j
import com.sendbird.android.auth.internal.utils.f_2
import com.sendbird.android.auth.internal.utils.i
import com.sendbird.android.auth.internal.utils.l_2
import com.sendbird.android.auth.internal.utils.m_2
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.channel.t_2
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.DataSourceUpsertMode
import com.sendbird.android.internal.caching.sync.BaseSync.SyncLifeCycle
import com.sendbird.android.internal.channel.h_2
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.d_2
import logging.Logger
import params.ChannelChangeLogsParams
import repository.FeedBoardRepository

internal class ChannelChangeLogsSync(
    mainConfig: d_2,
    channelManager: h_2,
    val params: ChannelChangeLogsParams,
    val tokenDataSource: FeedBoardRepository
) : ChannelSyncBase(mainConfig, channelManager) {

    companion object {
        /**
         * Invalid-token errors allowed in one run2 call; the third is rethrown, so at most two
         * retries happen.
         */
        const val MAX_RETRY_COUNT = 3
        /**
         * Rejected token and timestamp; thrown by checkValid2 and treated by run2 as retryable.
         */
        const val ERR_CODE_INVALID_TOKEN_AND_TS = 400111
    }

    private var useCache = true
    /**
     * Counts invalid-token errors since run2 started; successful pages do not reset it.
     */
    private var retryCount: Int = 0

    override val tag: String
        get() = ChannelChangeLogsSync::class.simpleName ?: ""

    override fun checkValid2() {
        super.checkValid2()

        Logger.debug(">> ChannelChangeLogsSync::checkValid()")

        // Fails only when both are unusable: a null or empty token together with a default
        // timestamp of zero or below.
        if (tokenDataSource.token.isNullOrEmpty() && tokenDataSource.defaultTimestamp <= 0) {
            Logger.debug(
                "token is null or empty (${tokenDataSource.token}) and " +
                        "defaultTimestamp is less than 0 (${tokenDataSource.defaultTimestamp})."
            )

            throw SendbirdException(
                "Invalid token and ts",
                ERR_CODE_INVALID_TOKEN_AND_TS
            )
        }
    }

    @Throws(SendbirdException::class)
    private fun fetchChangeLogsBlocking(tokenResult: com.sendbird.android.auth.internal.utils.h_2): ChannelChangeLogsResult {
        Logger.debug("getMyGroupChannelChangeLogsBlocking($tokenResult)")

        val command = com.sendbird.android.internal.network.commands.api.message.d_2(
            tokenResult,
            params,
            config.e(),
            OkHttpType.BACK_SYNC,
        )
        command.e = useCache

        val jsonResult = sendRequest(command)

        when (jsonResult) {
            is m_2<j> -> {
                val cm: h_2 = channelManager
                val json = jsonResult.a

                Logger.debug("ChannelChangeLogsResult::newInstance(keepInMem=false): $json")

                // When the response has a ts value, each updated entry gets it through q before
                // being stored.
                val ts = i.z(json, "ts")
                val updated = i.j(json, "updated", emptyList())
                if (ts != null) {
                    updated.forEach { it.q(ts, "ts") }
                }

                // URLs returned by the upsert are reported even when the lookup below finds no
                // channel for them.
                val updatedChannelUrls = cm.o(updated, DataSourceUpsertMode.DB)
                // Only group channels found in the cache are reported as updated channels.
                val updatedChannels = updatedChannelUrls
                    .mapNotNull { g_2.r(cm.h(), it, 4) }
                    .filterIsInstance<t_2>()

                val deletedChannelUrls = i.m(json, "deleted", emptyList())
                cm.h().e(deletedChannelUrls, false)

                // has_more defaults to false and next may be null, and run2 treats either as the
                // last page.
                return ChannelChangeLogsResult(
                    updatedChannels,
                    updatedChannelUrls,
                    deletedChannelUrls,
                    i.o(json, "has_more", false),
                    i.B(json, "next")
                )
            }
            is l_2 -> {
                throw jsonResult.a
            }
        }
    }

    @Suppress("ThrowableNotThrown")
    @Synchronized
    fun run2(callback: SyncCallback) {
        retryCount = 0
        Logger.debug(">> ChannelChangeLogsSync::run()")
        setLifeCycle(SyncLifeCycle.RUNNING)

        // Local flag, separate from shouldContinue(), cleared once the server signals the last
        // page; the finally block reads it.
        var shouldContinue = true
        var tokenResult: com.sendbird.android.auth.internal.utils.h_2 = g_2.x(tokenDataSource)
        try {
            while (shouldContinue && shouldContinue()) {
                Logger.debug("retryCount: $retryCount")

                val result = try {
                    val changeLog = fetchChangeLogsBlocking(tokenResult)
                    // A null or empty token ends the loop even if hasMore is true, since no next
                    // request can be built.
                    if(changeLog.token.isNullOrEmpty()) {
                        Logger.info(PredefinedTag.CHANNEL_SYNC,
                            "token is [${changeLog.token}]. turning off hasMore (actual ${changeLog.hasMore}).")

                        shouldContinue = false
                    } else {
                        // The next request uses the returned token, so the loop walks forward page
                        // by page.
                        tokenResult = f_2(changeLog.token)
                        shouldContinue = changeLog.hasMore
                    }

                    changeLog
                } catch (e: Exception) {
                    Logger.debug("channel changelog api error with token: $e")

                    // Example with MAX_RETRY_COUNT 3: the first two 400111 errors reset the token
                    // and loop again without calling the callback; the third is rethrown.
                    if ((e as? SendbirdException)?.a() == ERR_CODE_INVALID_TOKEN_AND_TS) {
                        // The stored token was rejected: reset it and retry from the data source.
                        tokenDataSource.resetToken()
                        tokenResult = g_2.x(tokenDataSource)
                        if (++retryCount >= MAX_RETRY_COUNT) {
                            Logger.debug("exceeded max retry count.")
                            throw e
                        }
                        continue
                    } else {
                        // Every other failure is wrapped in a SendbirdException with code 0,
                        // ending the run.
                        throw SendbirdException(0, e)
                    }
                }

                callback.onChangelogsFetched(result)
            }
        } finally {
            // Leaving with the flag still true, after an error or when shouldContinue() turns
            // false, marks DISPOSED; reaching the last page marks DONE.
            if (shouldContinue) {
                setLifeCycle(SyncLifeCycle.DISPOSED)
            } else {
                setLifeCycle(SyncLifeCycle.DONE)
            }
        }

        Logger.debug("retryCount: $retryCount")
    }

    override fun toString(): String {
        return "ChannelChangeLogsSync(" +
                "params=$params, " +
                "tokenDataSource=$tokenDataSource" +
                ") ${super.toString()}"
    }
}
