/*
 * Packs a deferred call into a Runnable: an int kind and three untyped slots are fixed at
 * construction, and run() switches on kind, casts the slots to the types that case expects and
 * performs one action with them. Most cases forward the three slots, in order, to a single method.
 * The rest run short sequences, such as updating a media queue tracker, reporting a finished work
 * item to listeners under a lock, or choosing between a success and a failure callback. Kind 23 is
 * set by the typed constructor and the others come from the generic one; any kind not matched,
 * such as 29, reaches the default branch.
 */
package app.dispatch.task;

import android.content.Intent;
import android.util.Pair;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.view.View;
import android.window.SurfaceSyncGroup;
import androidx.media3.exoplayer.C_2;
import androidx.media3.exoplayer.Q_2;
import androidx.media3.exoplayer.W_2;
import androidx.media3.exoplayer.Z_2;
import androidx.work.impl.I_2;
import app.dispatch2.DispatchHolder;
import app.dispatch2.SessionKeyInfo;
import app.dispatch2.VariantHolder;
import app.dispatch2.WorkGenerationalId;
import app.dispatch4.SurfaceSyncCallback;
import audio.AudioEventDispatcher;
import calls.CallHolder;
import checks.StateChecks;
import com.brightcove.player.event.EventEmitterImpl;
import com.google.android.exoplayer2.D0_2;
import com.google.android.exoplayer2.F_2;
import com.google.android.exoplayer2.c0_2;
import com.google.android.exoplayer2.r0_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.LoadBundleTask;
import com.google.firebase.firestore.bundle.BundleReader;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.Target;
import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.internal.DeveloperListenerManager;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.sendbird.android.auth.network.DnsLookUpResult;
import com.sendbird.android.exception.SendbirdException;
import decoder.DecoderReuseInfo;
import emoji.BackgroundFontLoader;
import functions.Function1;
import functions.Function2;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import logging.Logger2;
import media.SourceEventDispatcher;
import mediaanalytics.MediaAnalyticsCollector;
import mediasource.MediaLoadInfo;
import mediasource.MediaPeriodKey;
import player.PlayerControl;
import player.SurfaceTransactions;
import player.TimelinePeriod;
import playeranalytics.EventAction;
import playeranalytics.EventTime;
import playeranalytics.PlayerEventCollector;
import remoteconfig.ParameterListener;
import source.LoadData;
import source.PeriodId;
import source.SourceEventListener;
import util.PlatformInfo;

public final class DeferredActionRunnable implements Runnable {
    /**
     * All four fields are final, so an instance repeats the same action each time run() is called;
     * slot types are not checked until run() casts them, where a mismatch shows up as
     * ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind to 23; the handler is cast to Lambda here, so a Function2 that is not a Lambda
     * fails at construction rather than in run().
     */
    public DeferredActionRunnable(com.sendbird.android.auth.network.connection.i connection, String connectId, Function2 handler) {
        this.kind = 23;
        this.first = connection;
        this.second = connectId;
        this.third = (Lambda) handler;
    }

    @Override
    public final void run() {
        // Only case 5 reads this flag; it stays true unless the future yields a value.
        boolean reschedule = true;
        switch (this.kind) {
            case 0: {
                BackgroundFontLoader loader = (BackgroundFontLoader) this.first;
                com.bumptech.glide.d_2 loadCallback = (com.bumptech.glide.d_2) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    // A null config becomes a RuntimeException inside the try, so it reaches the
                    // same catch as a failure from load: loadCallback.x receives it and the
                    // executor is shut down.
                    EmojiCompatConfig emojiFontConfig = com.bumptech.glide.c_2.k(loader.context);
                    if (emojiFontConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontSizeState fontSizeState = (FontSizeState) emojiFontConfig.metadataLoader;
                    // The executor is assigned while holding fontSizeState.lock, before load is
                    // called.
                    synchronized (fontSizeState.lock) {
                        fontSizeState.executor = threadPoolExecutor;
                    }
                    ((MetadataLoader) emojiFontConfig.metadataLoader).load(new MetadataLoadCallback(loadCallback, threadPoolExecutor));
                } catch (Throwable th) {
                    loadCallback.x(th);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            case 1: {
                SourceEventDispatcher dispatcher = (SourceEventDispatcher) this.first;
                SourceEventListener listener = (SourceEventListener) this.second;
                LoadData loadData = (LoadData) this.third;
                // The window index and period are read from the dispatcher's fields when run()
                // executes, not when this runnable was built.
                listener.onDownstreamFormatChanged(dispatcher.windowIndex, (PeriodId) dispatcher.mediaPeriodId, loadData);
                return;
            }
            case 2: {
                androidx.fragment.app.m_2 operation = (androidx.fragment.app.m_2) this.first;
                View view = (View) this.second;
                androidx.fragment.app.h_2 animationInfo = (androidx.fragment.app.h_2) this.third;
                operation.a.endViewTransition(view);
                animationInfo.a();
                return;
            }
            case 3: {
                Q_2 playerHolder = (Q_2) this.first;
                com.google.common.collect.x_2 queueBuilder = (com.google.common.collect.x_2) this.second;
                MediaPeriodKey readingPeriod = (MediaPeriodKey) this.third;
                MediaAnalyticsCollector collector = playerHolder.c;
                ImmutableList queue = queueBuilder.g();
                com.sendbird.android.internal.main.d_2 queueTracker = collector.queueTracker;
                PlayerControl player = collector.player;
                // getClass() on a null reference throws NullPointerException; player and
                // queueTracker are checked before any tracker field is written, but readingPeriod
                // only after b and e are already set.
                player.getClass();
                queueTracker.getClass();
                queueTracker.b = ImmutableList.o(queue);
                // With an empty queue only b is replaced, e and f keep their earlier values and
                // readingPeriod goes unchecked; with queue [p1, p2], e becomes p1 and f becomes
                // readingPeriod.
                if (!queue.isEmpty()) {
                    queueTracker.e = (MediaPeriodKey) queue.get(0);
                    readingPeriod.getClass();
                    queueTracker.f = readingPeriod;
                }
                // d is computed only when still null, so an existing d is kept; the computation
                // uses the b and e just written.
                if ((MediaPeriodKey) queueTracker.d == null) {
                    queueTracker.d = com.sendbird.android.internal.main.d_2.b(player, (ImmutableList) queueTracker.b,
                            (MediaPeriodKey) queueTracker.e, (TimelinePeriod) queueTracker.a);
                }
                // The value of q1() on the player, cast to C_2, goes to h as the last step, after
                // b, e, f and d are settled.
                queueTracker.h(((C_2) player).q1());
                return;
            }
            case 4: {
                W_2 w_2 = (W_2) this.first;
                Pair pair = (Pair) this.second;
                MediaLoadInfo loadInfo = (MediaLoadInfo) this.third;
                ((MediaAnalyticsCollector) w_2.b.j).reportLoadData((Integer) pair.first, (MediaPeriodKey) pair.second, loadInfo);
                return;
            }
            case 5: {
                androidx.work.impl.n_2 processor = (androidx.work.impl.n_2) this.first;
                androidx.concurrent.futures.k_2 future = (androidx.concurrent.futures.k_2) this.second;
                I_2 token = (I_2) this.third;
                try {
                    // A true or false result from get() replaces the default; only the two caught
                    // exceptions leave it at true.
                    reschedule = (Boolean) future.b.get();
                } catch (InterruptedException | ExecutionException ignored) {
                    // A failed or interrupted result keeps the default of rescheduling.
                }
                // Everything below runs while holding processor.k, including the call to each
                // listener in processor.j.
                synchronized (processor.k) {
                    WorkGenerationalId id = com.bumptech.glide.c_2.z(token.a);
                    String workSpecId = id.workSpecId;
                    // processor.b(workSpecId) is called only when processor.c(workSpecId) returns
                    // this very token, compared by identity; any other result, null included,
                    // skips it.
                    if (processor.c(workSpecId) == token) {
                        processor.b(workSpecId);
                    }
                    androidx.work.t_2.e()
                            .a(androidx.work.impl.n_2.l,
                            androidx.work.impl.n_2.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    // Every listener receives the same id and reschedule value, in list order.
                    for (androidx.work.impl.b_2 listener : (ArrayList<androidx.work.impl.b_2>) processor.j) {
                        listener.b(id, reschedule);
                    }
                }
                return;
            }
            case 6: {
                DispatchHolder holder = (DispatchHolder) this.first;
                androidx.work.impl.s_2 startToken = (androidx.work.impl.s_2) this.second;
                VariantHolder extras = (VariantHolder) this.third;
                ((androidx.work.impl.n_2) holder.processor).f(startToken, extras);
                return;
            }
            case 7:
                // This case and cases 10 to 21 pass the three slots, cast and in order, to one
                // static method and do nothing else, so the creator's slot order must match that
                // method's parameter order.
                EventEmitterImpl.a((EventEmitterImpl) this.first, (String) this.second, (Map) this.third);
                return;
            case 8: {
                c0_2 playerHolder = (c0_2) this.first;
                com.google.common.collect.x_2 queueBuilder = (com.google.common.collect.x_2) this.second;
                PeriodId readingPeriod = (PeriodId) this.third;
                PlayerEventCollector collector = playerHolder.c;
                ImmutableList queue = queueBuilder.g();
                com.google.crypto.tink.internal.r_2 queueTracker = collector.queueTracker;
                r0_2 player = collector.player;
                player.getClass();
                queueTracker.getClass();
                queueTracker.b = ImmutableList.o(queue);
                if (!queue.isEmpty()) {
                    queueTracker.e = (PeriodId) queue.get(0);
                    readingPeriod.getClass();
                    queueTracker.f = readingPeriod;
                }
                if ((PeriodId) queueTracker.d == null) {
                    // Same steps as case 3 for the PeriodId tracker: b is replaced, e and f are
                    // set only for a non-empty queue, d is computed only when null, and m receives
                    // the current timeline last.
                    queueTracker.d = com.google.crypto.tink.internal.r_2.f(player, (ImmutableList) queueTracker.b,
                            (PeriodId) queueTracker.e, (D0_2) queueTracker.a);
                }
                queueTracker.m(player.getCurrentTimeline());
                return;
            }
            case 9: {
                SessionKeyInfo sessionKeyInfo = (SessionKeyInfo) this.first;
                Pair pair2 = (Pair) this.second;
                Exception exception = (Exception) this.third;
                ((PlayerEventCollector) ((Z_2) sessionKeyInfo.target).j).onDrmSessionManagerError((Integer) pair2.first, (PeriodId) pair2.second, exception);
                return;
            }
            case 10:
                CrashlyticsCore.i((CrashlyticsCore) this.first, (Throwable) this.second, (Map) this.third);
                return;
            case 11:
                AsyncEventListener.a((AsyncEventListener) this.first, this.second, (FirebaseFirestoreException) this.third);
                return;
            case 12:
                FirestoreClient.c((FirestoreClient) this.first, (BundleReader) this.second, (LoadBundleTask) this.third);
                return;
            case 13:
                FirestoreClient.e((FirestoreClient) this.first, (List) this.second, (TaskCompletionSource) this.third);
                return;
            case 14:
                FirestoreClient.i((FirestoreClient) this.first, (String) this.second, (TaskCompletionSource) this.third);
                return;
            case 15:
                LocalStore.n((LocalStore) this.first, (com.google.firebase.firestore.local.j) this.second, (Target) this.third);
                return;
            case 16:
                AsyncQueue.b((Runnable) this.first, (Throwable[]) this.second, (Semaphore) this.third);
                return;
            case 17:
                AsyncQueue.c((Callable) this.first, (Executor) this.second, (TaskCompletionSource) this.third);
                return;
            case 18:
                DeveloperListenerManager.a((com.google.firebase.inappmessaging.internal.g_2) this.first,
                        (InAppMessage) this.second, (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) this.third);
                return;
            case 19:
                DeveloperListenerManager.b((com.google.firebase.inappmessaging.internal.e_2) this.first,
                        (InAppMessage) this.second, (Action) this.third);
                return;
            case 20:
                EnhancedIntentService.b((EnhancedIntentService) this.first, (Intent) this.second, (TaskCompletionSource) this.third);
                return;
            case 21:
                ConfigGetParameterHandler.a((ParameterListener) this.first, (String) this.second, (ConfigContainer) this.third);
                return;
            case 22: {
                Runnable runnable = (Runnable) this.first;
                com.sendbird.android.auth.internal.utils.c_2 futureTracker = (com.sendbird.android.auth.internal.utils.c_2) this.second;
                Ref.ObjectRef objectRef = (Ref.ObjectRef) this.third;
                // The list removal happens only after runnable.run() returns normally; if it
                // throws, the exception leaves run() before the lock is taken.
                runnable.run();
                synchronized (futureTracker.b) {
                    ArrayList list = futureTracker.b;
                    // objectRef.element is read now, not at construction, so it holds whatever was
                    // assigned before this point; ArrayList.remove compares with equals and leaves
                    // the list unchanged when the element is absent.
                    Object element = objectRef.element;
                    list.remove((Future) element);
                }
                return;
            }
            case 23: {
                com.sendbird.android.auth.network.connection.i connection = (com.sendbird.android.auth.network.connection.i) this.first;
                String connectId = (String) this.second;
                Lambda handler = (Lambda) this.third;
                // The state is fetched from connection.j when run() executes, so the log line and
                // the e call both use the state current at that moment.
                com.sendbird.android.auth.network.connection.state.l_2 connectionState =
                        (com.sendbird.android.auth.network.connection.state.l_2) connection.j.get();
                Logger2.debug("[" + connectId + "] CSM.connect() called. currentState=" + connectionState);
                connectionState.e(connection, (Function2) handler);
                return;
            }
            case 24: {
                com.sendbird.android.auth.network.connection.i connection = (com.sendbird.android.auth.network.connection.i) this.first;
                DnsLookUpResult lookUpResult = (DnsLookUpResult) this.second;
                SendbirdException exception = (SendbirdException) this.third;
                ((com.sendbird.android.auth.network.connection.state.l_2) connection.j.get()).c(connection, lookUpResult, exception);
                return;
            }
            case 25: {
                Function1 function1 = (Function1) this.first;
                Object argument = this.second;
                StackTraceElement[] oldStack = (StackTraceElement[]) this.third;
                try {
                    // On success the method returns without touching any stack; the catch takes
                    // every Throwable, errors included, and rethrows the same object.
                    function1.invoke(argument);
                    return;
                } catch (Throwable e) {
                    // Appends the caller's stack to the failure so its origin stays visible.
                    StackTraceElement[] stackTrace = e.getStackTrace();
                    e.setStackTrace((StackTraceElement[]) kotlin.collections.o_2.G0(stackTrace, oldStack));
                    throw e;
                }
            }
            case 26: {
                com.sendbird.android.auth.network.client.l_2 syncHelper = (com.sendbird.android.auth.network.client.l_2) this.first;
                SurfaceView surfaceView = (SurfaceView) this.second;
                com.google.firebase.firestore.local.d_2 drawAction = (com.google.firebase.firestore.local.d_2) this.third;
                syncHelper.getClass();
                AttachedSurfaceControl rootSurfaceControl = surfaceView.getRootSurfaceControl();
                // When getRootSurfaceControl() returns null nothing happens: no group is stored
                // and drawAction does not run.
                if (rootSurfaceControl != null) {
                    // The group is stored in syncHelper.b and the root control added before
                    // drawAction runs; StateChecks.verify receives the boolean that add returns.
                    SurfaceSyncGroup group = androidx.privacysandbox.ads.adservices.measurement.d_2.a();
                    syncHelper.b = group;
                    StateChecks.verify(group.add(rootSurfaceControl, new SurfaceSyncCallback(1)));
                    drawAction.run();
                    // The call with a new transaction comes last, after drawAction has run.
                    androidx.core.view.e_2.v(rootSurfaceControl, SurfaceTransactions.newTransaction());
                }
                return;
            }
            case 27: {
                AudioEventDispatcher dispatcher = (AudioEventDispatcher) this.first;
                F_2 format = (F_2) this.second;
                DecoderReuseInfo reuseInfo = (DecoderReuseInfo) this.third;
                com.google.android.exoplayer2.t_2 listener = (com.google.android.exoplayer2.t_2) dispatcher.listener;
                int sdkInt = PlatformInfo.sdkInt;
                listener.getClass();
                com.google.android.exoplayer2.w_2 player = listener.a;
                // player.P takes the new format before the event is built, and the same format
                // object goes into the EventAction.
                player.P = format;
                PlayerEventCollector collector = player.r;
                EventTime eventTime = collector.currentEventTime();
                collector.sendEvent(eventTime, 1017, new EventAction(eventTime, format, reuseInfo, 1));
                return;
            }
            case 28: {
                CallHolder callHolder = (CallHolder) this.first;
                retrofit2.h_2 callback = (retrofit2.h_2) this.second;
                retrofit2.Q_2 response = (retrofit2.Q_2) this.third;
                retrofit2.o_2 call = (retrofit2.o_2) callHolder.call;
                // If call.b.b() returns true, the response is dropped and callback.q gets a fresh
                // IOException with message "Canceled"; otherwise callback.r gets the call and the
                // response.
                if (call.b.b()) {
                    callback.q(call, new IOException("Canceled"));
                } else {
                    callback.r(call, response);
                }
                return;
            }
            // Reached by any kind not matched above; the third slot must be a Throwable, passed to
            // callback.q together with the call.
            default: {
                CallHolder callHolder = (CallHolder) this.first;
                retrofit2.h_2 callback = (retrofit2.h_2) this.second;
                Throwable failure = (Throwable) this.third;
                callback.q((retrofit2.o_2) callHolder.call, failure);
                return;
            }
        }
    }

    /**
     * Accepts any kind, including 23; values other than 0 to 28 run the default branch, and
     * nothing is checked here, so the slots must match what that case casts to.
     */
    public DeferredActionRunnable(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
