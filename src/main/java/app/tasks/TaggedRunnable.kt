/*
 * Packs many deferred actions into one Runnable type: the constructor captures an integer tag and
 * two untyped values, and run() casts those values to the types that tag expects and then performs
 * the action. Callers must pair each tag with values of the matching types, because every branch
 * casts without checking and a mismatch surfaces as ClassCastException only when the runnable
 * finally runs. The branches share no state with each other. All the state they touch lives in the
 * captured objects, such as a player's pending-operation counter or a processor's listener list.
 * Tags outside 0 to 28 fall through to the progress-listener branch.
 */
package app.tasks

import android.net.Uri
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import androidx.activity.A_2
import androidx.activity.n_2
import androidx.fragment.app.strictmode.Violation
import androidx.media3.exoplayer.B_2
import androidx.media3.exoplayer.C_2
import androidx.media3.exoplayer.G_2
import androidx.media3.exoplayer.a0_2
import androidx.media3.exoplayer.f0_2
import androidx.room.TransactionExecutor
import androidx.work.impl.s_2
import assertions.StateChecks
import com.brightcove.player.network.DownloadManager
import com.brightcove.player.playback.ExoMediaPlayback
import com.ixvotor.webview.jsinterface.IxvoTorJavascriptInterface
import com.google.android.datatransport.Priority
import com.google.android.exoplayer2.D0_2
import com.google.android.exoplayer2.G0_2
import com.google.android.exoplayer2.l0_2
import com.google.android.exoplayer2.v0_2
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.w_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.components.k_2
import com.google.firebase.components.l_2
import com.google.firebase.concurrent.h_2
import com.google.firebase.concurrent.i
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.OnProgressListener
import com.google.firebase.inject.Provider
import kotlin.jvm.internal.Ref
import limits.WorkTimeLimit
import loading.UriLoader
import mediasource.PeriodId
import messages.ChatMessageRow
import reports.ReportSendQueue
import runtime.TransportRegistry
import runtime.TransportTarget
import seek.SeekTable
import seek.UnseekableTable
import sending.AutoResender
import source.PeriodKey
import source.ProgressivePeriod
import timeline.MediaTimeline
import timeline.TimelinePeriod
import tracking.ChannelMessagePair
import util.Checks
import work.WorkRunId
import work.WorkRunner
import java.util.ArrayList
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore

/** Runnable that performs one of several deferred actions, chosen by [tag], on the two captured values. */
class TaggedRunnable(@JvmField val tag: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    /**
     * Casts to generic types such as List, Map.Entry and Event cannot be checked at runtime, so a
     * wrong element type only fails later, where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Dispatch is by tag alone, and first and second are never null-checked, so a null given
        // to a branch that casts to a non-null type throws here.
        when (tag) {
            0 -> {
                // The limit's launcher must be a WorkRunner, and 3 is passed through unchanged as
                // stopWork's second argument.
                val timeLimit = first as WorkTimeLimit
                val token = second as s_2
                (timeLimit.launcher as WorkRunner).stopWork(token, 3)
            }
            1 -> {
                // Running this branch always ends in a throw: the violation is logged with the
                // fragment name and then rethrown on whatever thread runs this.
                val fragmentName = first as String
                val violation = second as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }
            2 -> {
                val controllers = first as List<*>
                val tracker = second as ChannelMessagePair
                // Each controller receives the tracker's current state in list order; an empty
                // list does nothing.
                for (controller in controllers as Iterable<androidx.work.impl.constraints.controllers.a_2>) {
                    controller.a(tracker.currentState)
                }
            }
            3 -> {
                val period = first as ProgressivePeriod
                val seekTable = second as SeekTable
                // -9223372036854775807L marks an unset time
                period.seekMap = if (period.icyHeaders == null) seekTable else UnseekableTable(-9223372036854775807L)
                period.durationUs = seekTable.durationUs()
                // With lengthKnown false and a table reporting the unset marker, isLive is true
                // and dataType becomes 7; in any other case dataType is 1.
                period.isLive = !period.lengthKnown && seekTable.durationUs() == -9223372036854775807L
                period.dataType = if (period.isLive) 7 else 1
                // Seekability is taken from the extracted table, not from the possibly replaced
                // seekMap.
                period.listener.onSourceInfoRefreshed(period.durationUs, seekTable.isSeekable(), period.isLive)
                // An already prepared period skips the finishing step, so it runs at most once per
                // period through this path.
                if (!period.prepared) period.maybeFinishPrepare()
            }
            4 -> {
                val queue = first as ReportSendQueue
                val latch = second as CountDownLatch
                try {
                    val resender: AutoResender = queue.transport
                    val priority = Priority.HIGHEST
                    val target = (resender.context as TransportTarget).withPriority(priority)
                    // The upload state is logged for the transport's context re-targeted at the
                    // highest priority.
                    TransportRegistry.getInstance().uploader.logAndUpdateState(target, 1)
                } catch (e: Exception) {
                    // failures are ignored; the latch is released either way
                }
                // The countdown sits after the try, so a waiting thread is released even when the
                // send throws.
                latch.countDown()
            }
            5 -> {
                val loader = first as UriLoader
                val uri = second as Uri
                // The pending flag is already false while load runs.
                loader.loadPending = false
                loader.load(uri)
            }
            6 -> n_2.`access$addObserverForBackInvoker`(first as n_2, second as A_2)
            7 -> ChatMessageRow.onTranslationResponses(first as androidx.compose.ui.contentcapture.b_2, second as LongSparseArray<*>)
            8 -> {
                val player = first as C_2
                val update = second as G_2
                // The update's count is removed from player.e0, and most of the branch runs only
                // once that reaches zero; for example, e0 at 3 and update.b at 1 leave 2, so only
                // the update.e step below takes effect.
                player.e0 -= update.b
                val pendingOperations = player.e0
                var changed = true
                // player.g0 stays set across updates until an update that brings the counter to
                // zero consumes it at the end of this branch.
                if (update.e) {
                    player.f0 = update.c
                    player.g0 = true
                }
                if (pendingOperations == 0) {
                    val timeline: MediaTimeline = (update.f as a0_2).a
                    // Going from a non-empty current timeline to an empty one resets player.D0 to
                    // -1 and player.E0 to 0.
                    if (!player.C0.a.isEmpty() && timeline.isEmpty()) {
                        player.D0 = -1
                        player.E0 = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val timelines = Arrays.asList(*(timeline as f0_2).h)
                        // The child timelines must match player.L in count, and each entry of
                        // player.L takes the child at the same index.
                        Checks.checkState(timelines.size == player.L.size)
                        for (index in timelines.indices) {
                            (player.L[index] as B_2).b = timelines[index] as MediaTimeline
                        }
                    }
                    // The position stays at the unset marker unless g0 was set and the reported
                    // position differs from the current one.
                    var positionUs = -9223372036854775807L
                    if (player.g0) {
                        val info = update.f as a0_2
                        // An update whose period id and position both equal the current ones
                        // counts as unchanged.
                        if (info.b == player.C0.b && info.d == player.C0.s) {
                            changed = false
                        }
                        if (changed) {
                            if (!timeline.isEmpty() && !info.b.isAd()) {
                                val periodId: PeriodId = info.b
                                val period: TimelinePeriod = player.K
                                timeline.getPeriodByUid(periodId.periodUid, period)
                                // For a non-ad period the position becomes window-relative: info.d
                                // of 2,000,000 with a period starting 500,000 into its window
                                // gives 2,500,000.
                                positionUs = info.d + period.positionInWindowUs
                            } else {
                                positionUs = info.d
                            }
                        }
                    } else {
                        changed = false
                    }
                    // Clearing the flag here means the next zero-counter update reports no change
                    // unless update.e sets the flag again.
                    player.g0 = false
                    player.M1(update.f as a0_2, 1, changed, player.f0, positionUs, -1, false)
                }
            }
            9 -> TransactionExecutor.a(first as Runnable, second as TransactionExecutor)
            10 -> {
                val processor = first as androidx.work.impl.n_2
                val id = second as WorkRunId
                // Each listener is called with false while processor.k is held.
                synchronized(processor.k) {
                    for (listener in processor.j as ArrayList<androidx.work.impl.b_2>) {
                        listener.b(id, false)
                    }
                }
            }
            11 -> {
                val workManager = first as androidx.work.impl.A_2
                // The work id is passed on in its string form.
                val workId = (second as UUID).toString()
                androidx.work.impl.utils.c_2.a(workManager, workId)
            }
            12 -> DownloadManager.a(first as DownloadManager, second as Long)
            13 -> ExoMediaPlayback.l(first as Runnable, second as CountDownLatch)
            14 -> {
                val jsInterface = first as IxvoTorJavascriptInterface
                val script = second as Ref.ObjectRef<*>
                // The script is read from the ref's element when this runs, not when the runnable
                // was built, and no result callback is passed.
                jsInterface.b.evaluateJavascript(script.element as String, null)
            }
            15 -> {
                val jsInterface = first as IxvoTorJavascriptInterface
                val url = second as String
                jsInterface.b.loadUrl(url)
            }
            16 -> {
                val player = first as w_2
                val update = second as com.google.android.exoplayer2.A_2
                // Follows the same steps as tag 8 for this player type, with update.f additionally
                // copying update.g into player.J, which is passed to player.C.
                player.G -= update.c
                val pendingOperations = player.G
                var changed = true
                if (update.d) {
                    player.H = update.e
                    player.I = true
                }
                if (update.f) {
                    player.J = update.g
                }
                if (pendingOperations == 0) {
                    val timeline: G0_2 = update.b.a
                    if (!player.k0.a.p() && timeline.p()) {
                        player.l0 = -1
                        player.m0_2 = 0L
                    }
                    if (!timeline.p()) {
                        val timelines = Arrays.asList(*(timeline as v0_2).C)
                        StateChecks.checkState(timelines.size == player.o.size)
                        for (index in timelines.indices) {
                            (player.o[index] as v_2).b = timelines[index] as G0_2
                        }
                    }
                    var positionUs = -9223372036854775807L
                    if (player.I) {
                        // Matching period id and position mean no change, which leaves positionUs
                        // unset.
                        if (update.b.b == player.k0.b && update.b.d == player.k0.r) {
                            changed = false
                        }
                        if (changed) {
                            if (!timeline.p() && !update.b.b.isAd()) {
                                val info: l0_2 = update.b
                                val periodKey: PeriodKey = info.b
                                val period: D0_2 = player.n
                                timeline.g(periodKey.periodUid, period)
                                // As in tag 8, the position is offset by the period's value from
                                // player.n after lookup by period uid.
                                positionUs = info.d + period.e
                            } else {
                                positionUs = update.b.d
                            }
                        }
                    } else {
                        changed = false
                    }
                    player.I = false
                    player.C(update.b, 1, player.J, changed, player.H, positionUs, -1, false)
                }
            }
            17 -> ComponentRuntime.b(first as l_2, second as Provider<*>)
            18 -> ComponentRuntime.d(first as k_2, second as Provider<*>)
            19 -> {
                val entry = first as Map.Entry<*, *>
                // Only the entry's key is used, and it must be an EventHandler that accepts this
                // event.
                val event = second as Event<Any?>
                (entry.key as EventHandler<Any?>).handle(event)
            }
            20 -> {
                val threadFactory = first as com.google.firebase.concurrent.a_2
                val task = second as Runnable
                // The priority and, when one is present, the StrictMode policy are set on the
                // current thread before the task runs, and they stay in effect after it returns.
                android.os.Process.setThreadPriority(threadFactory.c)
                val policy = threadFactory.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }
            21 -> {
                val callable = first as Callable<*>
                val future = (second as com.ixvotor.g_2).b as h_2
                try {
                    // The result, or any Exception from call(), goes to the future; an Error is
                    // not caught and escapes run().
                    future.j(callable.call())
                } catch (e: Exception) {
                    future.k(e)
                }
            }
            22 -> {
                val executor = first as i
                val task = second as Runnable
                val semaphore = executor.c as Semaphore
                try {
                    task.run()
                } finally {
                    // Releasing in finally frees the semaphore permit and calls executor.c() even
                    // when the task throws.
                    semaphore.release()
                    executor.c()
                }
            }
            // The string is passed along with false as the second argument.
            23 -> (first as com.google.firebase.crashlytics.internal.common.i).c(second as String, false)
            24 -> CrashlyticsCore.h(first as CrashlyticsCore, second as Map<*, *>)
            25 -> CrashlyticsCore.c(first as CrashlyticsCore, second as Throwable)
            26 -> CrashlyticsCore.d(first as CrashlyticsCore, second as String)
            27 -> UserMetadata.b(first as UserMetadata, second as List<*>)
            28 -> FirebaseFirestore.a(first as FirebaseFirestore, second as TaskCompletionSource<*>)
            else -> LoadBundleTask.a(first as LoadBundleTask, second as OnProgressListener<*>)
        }
    }
}
