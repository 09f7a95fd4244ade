/*
 * Groups many unrelated callback implementations in one class, where the constructor value kind
 * picks the branch every override takes. The reduce branches each return a copy of an MVI screen
 * state with one or two fields set or cleared. b returns a fresh empty container, and k rebuilds a
 * D0_2 from Bundle extras. The remaining overrides cast their argument to the type their branch
 * expects and pass it to a static helper. kind is the only state and is fixed at construction, so
 * a branch's casts throw ClassCastException when the argument does not match what that kind
 * expects.
 */
package com.google.android.exoplayer2

import android.content.Context
import android.os.Bundle
import bundles.BundledState
import callbacks.ResultCallback
import callbacks.ValueHandler
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.util.Listener
import com.google.firebase.firestore.util.Util
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.gson.internal.h_2
import com.google.gson.internal.LinkedTreeMap
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomState
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplyState
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ArtiSettingsState
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.ChatRoomNameState
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomState
import app.ui2.CampaignEvent
import helpers.ObjectHelper
import io.reactivex.internal.operators.observable.j
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

/** Implements several callback interfaces at once; [kind] selects what each callback does. */
class C0_2(val kind:Int) : h_2, Reducer, ResultCallback, OnFailureListener,
    LibraryVersionComponent.VersionExtractor<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Listener<Any?>, ValueHandler,
    f_2 {

    /**
     * Kind 7 reads the input as a List and passes it to j with 1. Every other kind treats the
     * input as a Throwable and returns InAppMessageStreamManager.z's result.
     */
    override fun apply(t: Any?): Any? {
        return when (kind) {
            7 -> {
                val source = t as List<*>
                ObjectHelper.requireNonNull(source, "source is null")
                j(source, 1)
            }
            else -> {
                InAppMessageStreamManager.z(t as Throwable)
            }
        }
    }

    /**
     * Each branch returns a data-class copy and leaves the input state unchanged. The cast in a
     * branch fixes which screen's state that kind serves.
     */
    override fun reduce(state: MviState): MviState {
        return when (kind) {
            // The nested copy clears only lastEvent and keeps the other fields of
            // triggeredAddedEvent. Kind 25 below sets showLoadingDialog on the same nested object.
            23 -> {
                val s = (state as ArtiReplyState)
                s.copy(
                    triggeredAddedEvent = s.triggeredAddedEvent.copy(lastEvent = null)
                )
            }
            24 -> {
                val s = (state as ArtiReplyState)
                s.copy(
                    needToUpdateAppState = false
                )
            }
            25 -> {
                val s = (state as ArtiReplyState)
                s.copy(
                    triggeredAddedEvent = s.triggeredAddedEvent.copy(showLoadingDialog = true)
                )
            }
            26 -> {
                val s = (state as ArtiReplyState)
                s.copy(
                    replyDraft = s.replyDraft.copy(attachment = null)
                )
            }
            // Kind 27 only ever sets initializeNotificationSetting to true; no branch here sets it
            // back to false.
            27 -> {
                val s = (state as ArtiSettingsState)
                s.copy(
                    initializeNotificationSetting = true
                )
            }
            // Kind 28 empties the text-and-cursor triple and forbiddenWord together, so the
            // forbidden word is not kept for text that has been cleared.
            28 -> {
                val s = (state as ChatRoomNameState)
                s.copy(
                    inputTextAndCursor = Triple("", 0, 0),
                    forbiddenWord = ""
                )
            }

            // Kinds 22 and 21 set the same flag to true and false respectively.
            22 -> (state as ArtiChatRoomState).copy(
                hideProfileDetailSlideCustom = true
            )

            21 -> (state as ArtiChatRoomState).copy(
                hideProfileDetailSlideCustom = false
            )

            20 -> (state as ArtiChatRoomState).copy(
                pendingEvent = null
            )

            19 -> (state as ArtiChatRoomState).copy(
                items = emptyList()
            )

            else -> {
                // Any kind other than 19 to 28 falls through to here, and its state must be a
                // FanChatRoomState.
                val s = (state as FanChatRoomState)

                s.copy(
                    inputTextAndCursor = Triple("", 0, 0)
                )
            }
        }
    }

    /**
     * Each call returns a new empty container. Kind 16 gives a ConcurrentHashMap, kind 15 a
     * LinkedTreeMap, and any other kind an insertion-ordered LinkedHashSet.
     */
    override fun b(): Any {
        @Suppress("RemoveExplicitTypeArguments")
        return when(kind) {
            16 ->
            ConcurrentHashMap<Any, Any>()
            15 -> LinkedTreeMap<Any, Any>()
            else -> LinkedHashSet<Any>()
        }
    }

    /**
     * component must be a Context. Kind 1 returns FirebaseCommonRegistrar.c's string, and any
     * other kind returns FirebaseCommonRegistrar.a's.
     */
    override fun extract(component: Any?): String {
        val context = component as Context
        return when(kind) {
            1 -> FirebaseCommonRegistrar.c(context)
            else -> FirebaseCommonRegistrar.a(context)
        }
    }

    /**
     * Reads five entries from extras and falls back to a default for each missing key: 0,
     * -Long.MAX_VALUE, 0, false and null.
     */
    override fun k(extras: Bundle): g_2 {
        val actionTypeId = extras.getInt(D0_2.C, 0)
        val elapsedTimestampMillis =
            extras.getLong(D0_2.D, -Long.MAX_VALUE)
        val elapsedTimestampToCampaignExpiryMillis =
            extras.getLong(D0_2.E, 0)
        val shouldShowExpiredImpressionAction =
            extras.getBoolean(D0_2.F, false)
        val actionExtras =
            extras.getBundle(D0_2.G)
        val clientPreferences: BundledState
        // Without a nested bundle the preferences are BundledState.DEFAULT. With one, they are
        // rebuilt through the CREATOR's k and cast to BundledState.
        clientPreferences = actionExtras?.let { bundle -> BundledState.CREATOR.k(bundle) as BundledState } ?: BundledState.DEFAULT
        val builder = D0_2()
        // The first two arguments are always null here; only the values read from extras are
        // passed in.
        builder.i(
            null,
            null,
            actionTypeId,
            elapsedTimestampMillis,
            elapsedTimestampToCampaignExpiryMillis,
            clientPreferences,
            shouldShowExpiredImpressionAction
        )
        return builder
    }

    /**
     * Kinds 6 and 8 expect a Throwable, 9 a CampaignEvent and 10 a String. Any other kind expects
     * a CampaignEvent and passes it to InAppMessageStreamManager.h.
     */
    override fun accept(t: Any?) {
        when(kind) {
            6 -> {
                DisplayCallbacksImpl.c((t as Throwable));
            }
            8 -> {
                InAppMessageStreamManager.l(t as Throwable);
            }
            9 -> {
                InAppMessageStreamManager.s(t as CampaignEvent);
            }
            10 -> {
                InAppMessageStreamManager.w(t as String);
            }
            else -> {
                InAppMessageStreamManager.h(t as CampaignEvent);
            }
        }
    }

    /**
     * Kind 3 hands the exception to FirebaseCrashlytics.a. Every other kind prints the stack trace
     * to standard error.
     */
    override fun onFailure(ex: Exception) {
        when(kind) {
            3 -> FirebaseCrashlytics.a(ex)
            else -> {
                val tag = FanApplication.DEFAULT_ID
                ex.printStackTrace()
            }
        }
    }

    /**
     * As a Continuation, the value returned here becomes the result of the continued task. Kind 5
     * uses Util.e, and any other kind uses FcmBroadcastProcessor.d.
     */
    override fun then(task: Task<Any?>): Any? {
        return when(kind) {
            5 -> Util.e(task)
            else -> FcmBroadcastProcessor.d(task)
        }
    }

    /**
     * This overload ignores kind. Its input must be a ConfigFetchHandler.FetchResponse, and the
     * returned task's type is cast without a runtime check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(fetchResponse: Any?): Task<Any?> {
        return FirebaseRemoteConfig.g(fetchResponse as ConfigFetchHandler.FetchResponse) as Task<Any?>
    }

    /**
     * onValue ignores kind, and its value must be a String.
     */
    override fun onValue(value: Any?) {
        FirestoreClient.m(value as String)
    }
}
