/*
 * Runs one of thirteen numbered tasks, or a cache job for any other index, on three untyped
 * arguments, with caseIndex choosing the branch in call(). Each branch casts first, second and
 * third to the types it expects. A caseIndex paired with the wrong arguments therefore fails with
 * ClassCastException only when call() runs, not at construction. The two secondary constructors
 * fix the argument order and case number for cases 3 and 11. Cases 9, 11 and 12 return
 * UnitResult.INSTANCE; the others return whatever their delegated call returns.
 */
package androidx.work.impl

import android.content.Context
import callbacks.SingleArgCallback
import callbacks.ZeroArgCallback
import com.brightcove.player.analytics.AnalyticsEvent
import com.brightcove.player.analytics.DefaultAnalyticsHandler
import com.brightcove.player.analytics.IAnalyticsErrorListener
import com.brightcove.player.network.DownloadManager
import com.brightcove.player.network.IDownloadManager
import com.brightcove.player.store.DownloadRequestSet
import com.brightcove.player.util.FileUtil
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.TransactionOptions
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.util.Function
import com.google.gson.j
import com.sendbird.android.auth.network.connection.LogoutReason
import common.UnitResult
import app.datasource.BaseDataSource
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import logging.Logger
import app.network.client.HttpRequest
import app.tasks.TaggedRunnable
import java.util.concurrent.Callable
import java.util.concurrent.Future

/**
 * A multi-purpose [Callable] that runs one of several tasks, chosen by [caseIndex], on the
 * three arguments it was created with.
 */
class MultiTaskCallable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseIndex: Int
): Callable<Any?> {

    /**
     * Stores tablePrefix as second and dbName as third, and case 3 swaps them back: constructing
     * with (ctx, "a.db", "pre") gives second = "pre" and third = "a.db", so f receives (ctx,
     * "a.db", "pre").
     */
    constructor(context: Context, dbName: String, tablePrefix: String)
        : this(context, tablePrefix, dbName, 3)

    /**
     * The callback is stored as a Lambda, and case 11 casts it back to ZeroArgCallback before
     * passing it on, so it must be both.
     */
    constructor(
        sdkThread: com.sendbird.android.auth.network.connection.i,
        reason: LogoutReason,
        callback: ZeroArgCallback
    ) : this(sdkThread, reason, callback as Lambda<*>, 11)


    /**
     * The when expression is the return value, so each branch's last expression becomes the result
     * of call().
     */
    override fun call(): Any? {
        return when (caseIndex) {
            // Arguments are passed in the order context, dbName, tablePrefix, which is the reverse
            // of how the secondary constructor stores them in second and third.
            3 -> FileUtil.StrictMode.f(
                first as Context,
                third as String, /* dbName */
                second as String /* tablePrefix */
            )

            7 -> {
                val task = first as Callable<*>
                val executorWrapper = second as com.sendbird.android.auth.internal.utils.c_2
                val futureRef = third as Ref.ObjectRef<*>

                // The future is removed from b even if task.call() throws.
                try {
                    // The try is the branch's last expression, so call() returns the task's own
                    // result; if the task throws, the exception propagates after the finally
                    // block.
                    task.call()
                } finally {
                    // The finished task's future is no longer tracked
                    synchronized(executorWrapper.b) {
                        // The removal is done while holding b's monitor, so it cannot interleave
                        // with other code that synchronizes on the same collection.
                        executorWrapper.b.remove(futureRef.element as Future<*>)
                    }
                }
            }

            0 -> {
                val helper = first as n_2
                val ids = second as ArrayList<String>
                val name = third as String

                // The ids returned for name are appended to the caller's list before h is called
                // with the same name, so the list is filled first.
                ids.addAll(helper.e.m().J0(name))

                helper.e.l().h(name)
            }

            1 -> {
                val handler = first as DefaultAnalyticsHandler
                val listener = second as IAnalyticsErrorListener
                val event = third as AnalyticsEvent
                DefaultAnalyticsHandler.b(handler, listener, event)
            }

            2 -> {
                val manager = first as DownloadManager
                val requestSet = second as DownloadRequestSet
                val requests = third as Array<IDownloadManager.IRequest>
                DownloadManager.f(manager, requestSet, requests)
            }

            4 -> {
                val taskExecutor = first as com.google.firebase.concurrent.f_2
                val callable = second as Callable<*>
                val dispatcher = third as com.ixvotor.g_2
                // The callable is not run here; it is wrapped with the dispatcher and the tag 21,
                // submitted to a, and the result of submit is returned.
                taskExecutor.a.submit(TaggedRunnable(21, callable, dispatcher))
            }

            5 -> {
                val firestore = first as FirebaseFirestore
                val updateFunction = second as Transaction.Function<Any?>
                val options = third as com.google.firebase.firestore.core.Transaction
                FirebaseFirestore.g(firestore, updateFunction, options)
            }

            6 -> {
                val firestoreClient = first as FirestoreClient
                val options = second as TransactionOptions
                val updateCallback = third as Function<com.google.firebase.firestore.core.Transaction, Task<*>>
                // The client is passed last, after the options and the update callback, unlike
                // case 5, where the receiver comes first.
                FirestoreClient.b(options, updateCallback, firestoreClient)
            }

            8 -> {
                val requestQueue = first as com.sendbird.android.auth.network.e_2
                val request = second as HttpRequest
                val requestId = third as String?

                when (val result = requestQueue.f(request)) {
                    is com.sendbird.android.auth.internal.utils.m_2 -> com.sendbird.android.auth.internal.utils.m_2(
                        (result.a as j).j()
                    )
                    is com.sendbird.android.auth.internal.utils.l_2 -> {
                        // On an l_2 result, a non-null requestId is removed from o and logged;
                        // with a null id nothing is removed, and the same l_2 is returned either
                        // way.
                        requestId?.let {
                            requestQueue.o.remove(it)
                            Logger.debug("remove requestId: %s", it)
                        }
                        // An m_2 result is not returned as is: a new m_2 is built from the j()
                        // value of its a field.
                        result
                    }
                }
            }

            9 -> {
                val requestQueue = first as com.sendbird.android.auth.network.e_2
                val request = second as HttpRequest
                val onResult = third as com.sendbird.android.auth.network.client.k_2

                // Same result handling as case 8, but the outcome goes to onResult.d instead of
                // being returned, and o is left unchanged.
                when (val result = requestQueue.f(request)) {
                    is com.sendbird.android.auth.internal.utils.m_2 -> onResult.d(
                        com.sendbird.android.auth.internal.utils.m_2(
                            (result.a as j).j()
                        )
                    )
                    is com.sendbird.android.auth.internal.utils.l_2 -> onResult.d(result)
                }
                // The caller only gets a unit value; the real result reaches it through the
                // callback.
                UnitResult.INSTANCE
            }

            10 -> {
                val logicCore = first as com.sendbird.android.auth.network.client.f_2
                val request = second as HttpRequest
                // The request and id are forwarded unchanged to a, and its return value becomes
                // the result.
                val requestId = third as String?

                logicCore.a.a(request, requestId)
            }

            11 -> {
                val core = first as com.sendbird.android.auth.network.connection.i
                val reason = second as LogoutReason
                val callback = third as Lambda<*>

                (core.j.get() as com.sendbird.android.auth.network.connection.state.l_2)
                    .p(core, reason, callback as ZeroArgCallback)
                // The logout goes through p on the object currently held in j, with core, reason
                // and callback passed together.
                UnitResult.INSTANCE
            }

            12 -> {
                val collector = first as com.sendbird.android.auth.stat.collector.h_2<*>
                val configId = second as Set<*>
                val config = third as com.sendbird.android.auth.stat.o_2

                val statType = collector.a
                val statWorker = collector.b
                val isSendScheduled = collector.f

                try {
                    // a is given the set before any batch is fetched, so the loop below always
                    // runs after it.
                    statWorker.a(configId)
                    val pendingRequestLogThreshold = config.d
                    // Sends stats batch by batch until a batch is too small, a send fails or
                    // collector.d is false.
                    outerLoop@ while (true) {
                        // Fetch the next batch of stats
                        val stats = statWorker.g(config.c)
                        Logger.debug("sendStats($statType) in worker. stats: ${stats.size}")
                        when {
                            // A batch is sent only if it is non-empty and holds at least d items:
                            // with d = 5, a batch of 3 ends the loop and a batch of 7 is sent.
                            // With d = 0, an empty batch still ends the loop.
                            stats.isNotEmpty() && stats.size >= pendingRequestLogThreshold -> {
                                // Send the batch and report the outcome back to the worker
                                val result = (collector.c as SingleArgCallback)
                                    .invoke(stats) as com.sendbird.android.auth.internal.utils.n_2<*>
                                // Success means the callback returned an m_2; any other n_2 counts
                                // as failure.
                                val isSuccess = result is com.sendbird.android.auth.internal.utils.m_2
                                // c gets the batch and, only for an l_2 result, its a value; for
                                // any other result it gets null.
                                statWorker.c(
                                    stats,
                                    (result as? com.sendbird.android.auth.internal.utils.l_2)?.a
                                )

                                // The next batch is fetched only after a successful send while
                                // collector.d is true; otherwise one batch per run.
                                when (isSuccess && collector.d) {
                                    true -> continue@outerLoop
                                    false -> break@outerLoop
                                }
                            }
                            else -> {
                                Logger.debug("sendStats($statType) in worker. no more sendable stats.")
                                break@outerLoop
                            }
                        }
                    }
                } catch(t: Throwable) {
                    // Errors from fetching, sending or reporting are logged and swallowed, so
                    // call() still returns UnitResult.INSTANCE.
                    Logger.error(Logger.DEFAULT_TAG, t)
                } finally {
                    // f is cleared on every exit path, including after an exception, so the flag
                    // never stays set once this branch ends.
                    isSendScheduled.set(false)
                }
                UnitResult.INSTANCE
            }

            else -> {
                // Reached by every caseIndex not matched above, such as 13 or a negative value, so
                // such indexes need these argument types.
                val dataSource = first as BaseDataSource
                val cachedJob = second as com.sendbird.android.internal.caching.a_2<Any, *>
                val t = third
                dataSource.runCacheJob(cachedJob, t)
            }
        }
    }
}
