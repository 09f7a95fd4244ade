/*
 * Gathers many single-method callbacks into one class whose integer tag selects the behaviour:
 * reducers that return modified chat screen states, consumers and predicates that forward to
 * in-app messaging statics, empty-collection factories, a Bundle restorer, and task continuations.
 * The tag is set once at construction and is the only state. Methods that switch on it send
 * unlisted tags to their else branch, so a wrong tag silently runs that branch or fails on a cast.
 */
package com.google.android.exoplayer2

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.InstallationIdResult
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.gson.internal.h_2
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomState
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplyState
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ArtiSettingsState
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomState
import yc.a_2
import yc.b_2
import yc.c_2
import yc.d_2
import java.util.ArrayDeque
import java.util.TreeMap

// Each callback picks the body to run from [tag].
class H0(
    val tag: Int
) : f_2, Reducer, c_2, a_2, d_2, LibraryVersionComponent.VersionExtractor<Any?>, h_2, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, OnSuccessListener<Any?>, SuccessContinuation<ConfigFetchHandler.FetchResponse, Void?>, b_2, d4.d_2 {

    /**
     * Each tag casts to its expected state class and returns a copy. Tags 18–21 take
     * ArtiChatRoomState, 22–25 ArtiReplyState, 26–27 ArtiSettingsState, and 28 plus any other tag
     * FanChatRoomState, so a mismatched state throws ClassCastException.
     */
    public override fun reduce(state: MviState): MviState {
        when (tag) {
            18 -> {
                return (state as ArtiChatRoomState).copy(selectedMessage = null)
            }
            19 -> {
                // Clears loading, empties the message list and drops the selection together in one
                // returned state.
                return (state as ArtiChatRoomState).copy(isLoading = false, messages = emptyList(), selectedMessage = null)
            }
            20 -> {
                val chatRoomState = state as ArtiChatRoomState
                return chatRoomState.copy(eventBuffer = chatRoomState.eventBuffer.copy(isVisible = false))
            }
            21 -> {
                val artiChatRoomState2 = state as ArtiChatRoomState
                // Closing the menu and making the event buffer visible both happen in the same
                // copy.
                return artiChatRoomState2.copy(isMenuOpen = false, eventBuffer = artiChatRoomState2.eventBuffer.copy(isVisible = true))
            }
            22 -> {
                val artiReplyState = state as ArtiReplyState
                // The draft is copied as well, so only its attachments are emptied and its other
                // fields stay.
                return artiReplyState.copy(draft = artiReplyState.draft.copy(attachments = emptyList()))
            }
            23 -> {
                val artiReplyState2 = state as ArtiReplyState
                return artiReplyState2.copy(eventBuffer = artiReplyState2.eventBuffer.copy(isVisible = false))
            }
            24 -> {
                val artiReplyState3 = state as ArtiReplyState
                return artiReplyState3.copy(eventBuffer = artiReplyState3.eventBuffer.copy(isExpanded = true))
            }
            25 -> {
                return (state as ArtiReplyState).copy(isDialogVisible = true)
            }
            26 -> {
                return (state as ArtiSettingsState).copy(isDialogVisible = false)
            }
            27 -> {
                val artiSettingsState2 = state as ArtiSettingsState
                // The settings object is copied as well, so only isEnabled turns true.
                return artiSettingsState2.copy(settings = artiSettingsState2.settings.copy(isEnabled = true))
            }
            28 -> {
                return (state as FanChatRoomState).copy(messages = emptyList())
            }
            else -> {
                val fanChatRoomState = state as FanChatRoomState
                return fanChatRoomState.copy(eventBuffer = fanChatRoomState.eventBuffer.copy(selectedItem = null))
            }
        }
    }

    /**
     * Tag 7 expects a Boolean, while 9 and any other tag expect a Throwable. A wrong argument type
     * throws on the cast.
     */
    public override fun accept(obj: Any?) {
        when (tag) {
            7 -> InAppMessageStreamManager.i(obj as Boolean)
            9 -> InAppMessageStreamManager.y(obj as Throwable)
            else -> InAppMessageStreamManager.x(obj as Throwable)
        }
    }

    /**
     * Tag 6 calls g on an E7.d_2, tag 12 forwards a D7.e_2 to the stream manager, and any other
     * tag serializes the messaging event extension to bytes.
     */
    public override fun apply(p1: Any?): Any? {
        return when (tag) {
            6 -> (p1 as E7.d_2).g()
            12 -> InAppMessageStreamManager.b(p1 as D7.e_2)
            else -> (p1 as MessagingClientEventExtension).toByteArray()
        }
    }

    /**
     * Returns a new empty container on each call: a sorted map for 15, a list for 16, and a deque
     * for any other tag.
     */
    public override fun b(): Any {
        when (tag) {
            15 -> return TreeMap<Any?, Any?>()
            16 -> return ArrayList<Any?>()
            else -> return ArrayDeque<Any?>()
        }
    }

    public override fun extract(obj: Any?): String {
        return FirebaseCommonRegistrar.d(obj as Context)
    }

    public override fun handle(provider: Provider<Any?>) {
    }

    /**
     * Rebuilds from a Bundle. The group bundle is required, and !! throws NullPointerException
     * when it is absent. Missing support or selection arrays default to zero-filled arrays sized
     * by group.a; for example, when a is 3 the defaults are [0,0,0] and [false,false,false].
     * Arrays that are present are used as read, without checking their length against a.
     */
    public override fun k(bundle: Bundle): g_2 {
        val creator = U4.j0_2.C
        val groupBundle = bundle.getBundle(I0_2.f)!!
        val group = creator.k(groupBundle) as U4.j0_2
        val supportArray = bundle.getIntArray(I0_2.s)
        val length = group.a
        val defaultSupport = IntArray(length)
        val support = supportArray ?: defaultSupport
        val selectedArray = bundle.getBooleanArray(I0_2.C)
        val defaultSelected = BooleanArray(length)
        val selected = selectedArray ?: defaultSelected
        val adaptiveSupported = bundle.getBoolean(I0_2.D, false)
        return I0_2(group, adaptiveSupported, support, selected)
    }

    /**
     * The result must be a jc.g_2, and its b method runs on success.
     */
    public override fun onSuccess(obj: Any?) {
        (obj as jc.g_2).b()
    }

    public override fun run() {
        DisplayCallbacksImpl.a()
    }

    /**
     * Tag 8 checks an InstallationIdResult, and any other tag checks a Boolean.
     */
    public override fun test(obj: Any?): Boolean {
        when (tag) {
            8 -> return InAppMessageStreamManager.q(obj as InstallationIdResult)
            else -> return InAppMessageStreamManager.A(obj as Boolean)
        }
    }

    /**
     * Ignores the tag and hands the fetch response to FirebaseRemoteConfig.f, returning the task
     * it produces.
     */
    public override fun then(p1: ConfigFetchHandler.FetchResponse?): Task<Void?> {
        return FirebaseRemoteConfig.f(p1)
    }

    public override fun then(p1: Task<Any?>): Any? {
        return FirestoreClient.h(p1)
    }
}
