/*
 * Routes one object to many callback interfaces. Each interface method switches on selector, casts
 * target (and often the argument) to the type that branch expects, then forwards to a static
 * helper or to a method on that object. Both values are fixed at construction, and nothing else is
 * stored. Most methods handle a few codes and send every other code to a default branch, so
 * unknown selectors are not rejected. The casts throw ClassCastException when target or the
 * argument is not the type the selected branch assumes.
 */
package com.google.android.exoplayer2

import android.content.Intent
import android.os.Bundle
import android.util.Log
import campaigns.EligibleCampaigns
import app.chat.model.ChatItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.local.IndexBackfiller
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.remote.Datastore
import com.google.firebase.firestore.util.Supplier
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.TestDeviceHelper
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.A_2
import com.google.firebase.messaging.C_2
import com.google.firebase.messaging.m_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.fan.ui.splash.SplashIdle
import com.mimeza.fromm.fan.ui.splash.SplashLoaded
import com.mimeza.fromm.fan.ui.splash.SplashState
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomState
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import metadata.MetadataEntry
import reactive.ResultCallback
import reflect.ReflectionHelper
import splashmodel.SplashResult
import text.CueGroup
import transport.ValueHandler
import util.Consumer
import utils.singletonListOf
import video.VideoSize

/**
 * Shared callback implementation; [selector] picks which operation is run on [target].
 */
class s_2(val target: Any?, val selector: Int) :
    Consumer, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>,
    Supplier<Any?>, ResultCallback, OnCompleteListener<Any?>, SuccessContinuation<Any?, Any?>, ValueHandler,
    ObjectConstructor<Any?>, Reducer {

    /**
     * Selector 28 rebuilds the splash state from an optional result, and any other selector
     * appends a chat item to a chat room state. The incoming state is cast as well, so passing the
     * other screen's state throws.
     */
    override fun reduce(state: MviState): MviState = when (selector) {
        28 -> {
            val result = target as SplashResult?
            state as SplashState
            // A null result means nothing was loaded, so the idle component is used. Otherwise the
            // content pair's first and second values build the loaded component.
            val component = if (result == null) SplashIdle
            else result.content.let { SplashLoaded(it.first, it.second) }
            SplashState(component)
        }
        else -> {
            val item = target as ChatItem
            state as ArtiChatRoomState
            val items = item.singletonListOf()
            // Appends instead of replacing: with two existing items, the merged list has three,
            // and the new item is last.
            val merged = state.internetData + items
            // Pending items are cleared in the same copy that stores the merged list, so both
            // changes land in one new state.
            state.copy(pendingItems = emptyList(), internetData = merged)
        }
    }

    /**
     * Code 16 feeds the eligible campaigns into the analytics manager's trigger update, and any
     * other code hands them to the test device helper.
     */
    override fun accept(value: Any?) {
        when (selector) {
            16 -> (target as AnalyticsEventsManager).updateContextualTriggers(value as EligibleCampaigns)
            else -> (target as TestDeviceHelper).processCampaignFetch(value as EligibleCampaigns)
        }
    }

    /**
     * Ignores selector, so any call through this interface goes to the logger helper with the
     * session event.
     */
    override fun apply(sessionEvent: Any?) = EventGDTLogger.a(target as EventGDTLogger, sessionEvent as SessionEvent)

    /**
     * Code 26 runs a no-argument constructor through reflection. Any other code allocates the
     * class through UnsafeAllocator, which skips constructors.
     */
    override fun construct(): Any? = when (selector) {
        26 -> {
            val constructor = target as Constructor<*>
            try {
                constructor.newInstance()
            } catch (e: InstantiationException) {
                throw RuntimeException(
                    "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor)
                            + "' with no args", e
                )
            } catch (e: InvocationTargetException) {
                // Uses the wrapped exception as the cause, so the constructor's own failure is
                // reported instead of the reflection wrapper.
                throw RuntimeException(
                    "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor)
                            + "' with no args", e.cause
                )
            } catch (e: IllegalAccessException) {
                val recordHelper = ReflectionHelper.recordHelper
                throw RuntimeException(
                    "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e
                )
            }
        }
        else -> {
            val type = target as Class<*>
            try {
                // Any exception from the allocator is rethrown as a RuntimeException naming the
                // type.
                UnsafeAllocator.INSTANCE.newInstance(type)
            } catch (e: Exception) {
                throw RuntimeException(
                    "Unable to create instance of " + type
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e
                )
            }
        }
    }

    /**
     * Code 12 goes to the index backfiller helper, and any other code goes to the local store
     * helper.
     */
    override fun get(): Any? = when (selector) {
        12 -> IndexBackfiller.a(target as IndexBackfiller)
        else -> LocalStore.k(target as LocalStore)
    }

    /**
     * Codes 4 and 5 pass the provider to the two crashlytics proxy helpers, and other codes pass
     * it to the analytics connector helper. Code 5 casts target to the remote config listener, not
     * to the proxy class whose helper it calls.
     */
    override fun handle(provider: Provider<Any?>) {
        when (selector) {
            4 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            5 -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
            else -> ProxyAnalyticsConnector.a(target as ProxyAnalyticsConnector, provider)
        }
    }

    /**
     * Every branch casts the listener to p0_2 and calls one of its change callbacks with the value
     * captured in target. Code 1 passes target's a.N instead of target itself.
     */
    override fun invoke(listener: Any?) {
        when (selector) {
            0 -> {
                val cues = target as CueGroup
                (listener as p0_2).onCues(cues)
            }
            1 -> {
                val component = target as t_2
                (listener as p0_2).onMediaMetadataChanged(component.a.N)
            }
            2 -> {
                val metadata = target as MetadataEntry
                (listener as p0_2).onMetadata(metadata)
            }
            else -> {
                val videoSize = target as VideoSize
                (listener as p0_2).onVideoSizeChanged(videoSize)
            }
        }
    }

    /**
     * The completed task is not read. Code 20 passes the intent to a helper of A_2, and 21 calls
     * trySetResult(null) on C_2's b. Other codes cancel the scheduled future with false, so a run
     * already in progress is not interrupted.
     */
    override fun onComplete(task: Task<Any?>) {
        when (selector) {
            20 -> A_2.b(target as Intent)
            21 -> (target as C_2).b.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Ignores selector and continues the fetch by passing the captured fetch response together
     * with the fetched config container.
     */
    override fun then(fetchedConfigs: Any?) =
        ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, fetchedConfigs as ConfigContainer)

    /**
     * Codes 6 to 11 and 14 pass the finished task to a static helper of the captured object, and
     * 19 parses a messaging response bundle. Any other code treats target as a task for the remote
     * config helper.
     */
    override fun then(task: Task<Any?>): Any? = when (selector) {
        6 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        7 -> Utils.a(target as CountDownLatch, task)
        8 -> FirebaseFirestore.b(target as FirebaseFirestore, task)
        9 -> Query.c(target as Query, task)
        10 -> Transaction.a(target as Transaction, task)
        11 -> com.google.firebase.firestore.core.Transaction.a(
            target as com.google.firebase.firestore.core.Transaction,
            task
        )
        14 -> Datastore.a(target as Datastore, task)
        19 -> {
            // The cast only checks the type, since the m_2 value is not used afterwards.
            target as m_2
            // getResult rethrows an IOException failure of the task directly. A null bundle is
            // reported as service unavailable.
            val result = task.getResult(IOException::class.java) as Bundle?
            if (result == null) {
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
            // A registration id is returned if present, and an unregistered value if not. The
            // error field is checked only when both are missing: RST maps to INSTANCE_ID_RESET,
            // and any other error string becomes the exception message.
            var string = result.getString("registration_id")
            if (string == null) {
                string = result.getString("unregistered")
                if (string == null) {
                    val error = result.getString("error")
                    if ("RST" == error) {
                        throw IOException("INSTANCE_ID_RESET")
                    }
                    if (error != null) {
                        throw IOException(error)
                    }
                    // With no recognised field at all, the whole bundle is logged with a stack
                    // trace before failing as service unavailable.
                    Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
            }
            string
        }
        else -> FirebaseRemoteConfig.e(target as Task<*>, task)
    }
}
