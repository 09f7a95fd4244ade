/*
 * Packs many unrelated single-method callbacks into one class whose integer tag picks the body to
 * run: state reducers for several chat screens, error consumers and actions that forward to in-app
 * messaging statics, empty-collection factories, a Bundle-to-window restorer, and task
 * continuations. The only state is the tag, which is fixed at construction, so the caller must
 * create each instance with the tag meant for the interface it will be called through. Every
 * method that switches on the tag sends any unlisted value to its else branch rather than
 * rejecting it, and the remaining methods ignore the tag.
 */
package com.google.android.exoplayer2

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.database.collection.ImmutableSortedMap
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.gson.internal.h_2
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ArtiChatRoomState
import com.mimeza.fromm.feature.chat.screen.arti.reply.ArtiReplyState
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ArtiSettingsState
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.EmoticonItemsUpdated
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.FanChatRoomState
import yc.a_2
import yc.b_2
import yc.c_2
import yc.d_2
import java.util.LinkedHashMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentSkipListMap

// Each callback picks the body to run from [tag].
class E0_2(
    val tag: Int
) : f_2, Reducer, c_2, a_2, d_2, ImmutableSortedMap.Builder.KeyTranslator<Any?, Any?>, ComponentRegistrarProcessor, LibraryVersionComponent.VersionExtractor<Any?>, Continuation<Any?, Any?>, b_2, h_2, SuccessContinuation<ConfigContainer, Void?> {

    /**
     * Builds each result with copy calls that change one or two fields. The cast fixes which state
     * class each tag expects, so any other state type throws ClassCastException: tags 18–21 take
     * ArtiChatRoomState, 22–25 ArtiReplyState, 26–27 ArtiSettingsState, and 28 plus any other tag
     * FanChatRoomState.
     */
    public override fun reduce(state: MviState): MviState {
        when (tag) {
            // Clears the input to an empty string with both int slots at zero; the same reset is
            // used by the fallback branch for the fan chat room.
            18 -> return (state as ArtiChatRoomState).copy(
                inputText = Triple("", 0, 0)
            )
            19 -> {
                val chatRoomState = state as ArtiChatRoomState
                // The event buffer is copied as well, so only selectedItem is cleared and its
                // other fields carry over.
                return chatRoomState.copy(
                    eventBuffer = chatRoomState.eventBuffer.copy(
                        selectedItem = null
                    )
                )
            }
            20 -> {
                val chatRoomState = state as ArtiChatRoomState
                return chatRoomState.copy(
                    eventBuffer = chatRoomState.eventBuffer.copy(
                        isExpanded = false
                    )
                )
            }
            21 -> {
                val chatRoomState = state as ArtiChatRoomState
                return chatRoomState.copy(
                    eventBuffer = chatRoomState.eventBuffer.copy(
                        isExpanded = true
                    )
                )
            }
            // Drops the message being edited and clears the input in the same returned state.
            22 -> {
                return (state as ArtiReplyState).copy(
                    editingMessage = null,
                    inputText = Triple("", 0, 0)
                )
            }
            23 -> {
                val replyState = state as ArtiReplyState
                return replyState.copy(
                    eventBuffer = replyState.eventBuffer.copy(
                        isExpanded = false
                    )
                )
            }
            24 ->               {
                return (state as ArtiReplyState).copy(
                    isDialogVisible = false
                )
            }
            25 ->               {
                return (state as ArtiReplyState).copy(
                    isSending = true
                )
            }
            26 ->               {
                return (state as ArtiSettingsState).copy(
                    isLoading = false
                )
            }
            27 -> return (state as ArtiSettingsState).copy(
                isDialogVisible = true
            )
            // Sets the emoticon event to the EmoticonItemsUpdated value and leaves all other
            // fields as they were.
            28 ->               {
                return (state as FanChatRoomState).copy(
                    emoticonEvent = EmoticonItemsUpdated
                )
            }
            else -> return (state as FanChatRoomState).copy(
                inputText = Triple("", 0, 0)
            )
        }
    }

    /**
     * Every branch casts to Throwable, so a non-Throwable argument throws before anything is
     * forwarded. Tag 5 goes to the display callbacks, while 11 and any other tag go to the stream
     * manager.
     */
    public override fun accept(obj: Any?) {
        when (tag) {
            5 -> DisplayCallbacksImpl.b(obj as Throwable)
            11 -> InAppMessageStreamManager.t(obj as Throwable)
            else -> InAppMessageStreamManager.n(obj as Throwable)
        }
    }

    /**
     * Ignores the tag. The argument must be an E7.b_2, and its campaignId is returned unchanged.
     */
    public override fun apply(obj: Any?): Any? {
        return (obj as E7.b_2).campaignId
    }

    /**
     * Returns a new empty container on each call, typed as Any so the caller must cast it: an
     * insertion-ordered map for 15, a concurrent sorted map for 16, and a sorted set for any other
     * tag.
     */
    public override fun b(): Any {
        when (tag) {
            15 -> return LinkedHashMap<Any?, Any?>()
            16 -> return ConcurrentSkipListMap<Any?, Any?>()
            else -> return TreeSet<Any?>()
        }
    }

    public override fun extract(obj: Any?): String {
        return FirebaseCommonRegistrar.b(obj as Context)
    }

    /**
     * Rebuilds the object from a Bundle. Each read supplies a default, so missing keys never fail:
     * absent longs become the large negative constant or zero, booleans become false, and ints
     * become zero.
     */
    public override fun k(bundle: Bundle): g_2 {
        val mediaItemBundle = bundle.getBundle(F0_2.P)
        // A missing media item bundle falls back to X_2.C instead of null.
        val mediaItem = if (mediaItemBundle != null) X_2.J.k(mediaItemBundle) as X_2 else X_2.C
        val presentationStartTimeMs = bundle.getLong(F0_2.Q, -9223372036854775807L)
        val windowStartTimeMs = bundle.getLong(F0_2.R, -9223372036854775807L)
        val elapsedRealtimeEpochOffsetMs = bundle.getLong(F0_2.S, -9223372036854775807L)
        val isSeekable = bundle.getBoolean(F0_2.T, false)
        val isDynamic = bundle.getBoolean(F0_2.U, false)
        val liveConfigurationBundle = bundle.getBundle(F0_2.V)

        // Unlike the media item, a missing live configuration stays null.
        val liveConfiguration = if (liveConfigurationBundle != null) Q_2.G.k(liveConfigurationBundle) as Q_2 else null
        val isPlaceholder = bundle.getBoolean(F0_2.W, false)
        val defaultPositionUs = bundle.getLong(F0_2.X, 0L)
        val durationUs = bundle.getLong(F0_2.Y, -9223372036854775807L)
        val firstPeriodIndex = bundle.getInt(F0_2.Z, 0)
        val lastPeriodIndex = bundle.getInt(F0_2.a0, 0)
        val positionInFirstPeriodUs = bundle.getLong(F0_2.b0, 0L)
        val window = F0_2()
        // The third argument is passed as null. isPlaceholder is not among these arguments, so it
        // is assigned to G after b has run.
        window.b(F0_2.N, mediaItem, null, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs)
        window.G = isPlaceholder
        return window
    }


    /**
     * Returns the registrar's own component list without filtering it.
     */
    public override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
        return registrar.getComponents()
    }

    public override fun run() {
        when (tag) {
            6 -> DisplayCallbacksImpl.k()
            else -> InAppMessageStreamManager.k()
        }
    }

    public override fun test(obj: Any?): Boolean {
        return InAppMessageStreamManager.g(obj as Boolean)
    }

    public override fun then(p1: ConfigContainer?): Task<Void?> {
        return FirebaseRemoteConfig.d(p1)
    }

    /**
     * Tag 4 hands the task to Transaction, and any other tag hands it to FcmBroadcastProcessor.
     */
    public override fun then(p1: Task<Any?>): Any? {
        return when (tag) {
            4 -> Transaction.b(p1)
            else -> FcmBroadcastProcessor.c(p1)
        }
    }

    public override fun translate(obj: Any?): Any? {
        return ImmutableSortedMap.Builder.a(obj)
    }
}
