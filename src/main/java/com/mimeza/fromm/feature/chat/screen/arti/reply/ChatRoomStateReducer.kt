/*
 * Reducer and event callback in one object, with four untyped fields that are read by unchecked
 * casts. The mode field picks which state reduce rebuilds: mode 0 fills the reply screen state,
 * and any other mode fills the broadcast state. accept and invoke do not read mode and forward a
 * load error to a listener. Each path needs its fields filled with the types it casts to.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import app.chat.model.ChatMessage2
import app.chat.model.ChatRoomDetail
import app.theme.ChatTheme
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.domain.live.models.PublishType
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState
import livestream.LiveMeta
import livestream.LiveRoomInfo
import encoding.ConsumerCallback
import event.Consumer
import java.io.IOException

class ChatRoomStateReducer : Reducer, ConsumerCallback, Consumer<Any?> {
    /**
     * Read only by reduce: 0 selects the reply-state branch and any other value selects the
     * broadcast branch.
     */
    val mode: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val flag: Boolean

    /**
     * Mode 0 constructor. It stores the arguments in a different order than they are passed:
     * detail goes to first, level to second, messages to third and theme to fourth, which is the
     * order reduce reads them in.
     */
    constructor(
        first: ChatUserLevel,
        second: List<ChatMessage2>,
        third: ChatTheme?,
        fourth: ChatRoomDetail,
        flag: Boolean
    ) {
        this.mode = 0
        this.first = fourth
        this.second = first
        this.third = second
        this.fourth = third
        this.flag = flag
    }

    /**
     * Stores every argument exactly as given. The caller must supply values of the types that the
     * chosen path casts to.
     */
    constructor(
        mode: Int,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        flag: Boolean
    ) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.flag = flag
    }

    override fun reduce(state: MviState): MviState {
        // Mode 0 updates the reply screen state; any other mode updates the broadcast state.
        val reducerMode = this.mode
        if (reducerMode == 0) {
            val rd = this.first as ChatRoomDetail
            val level = this.second as ChatUserLevel
            val msgs = this.third as List<ChatMessage2>
            val theme = this.fourth as ChatTheme?
            val s = state as ArtiReplyState
            // Only detail, level, messages, flag and theme come from this object. Every other
            // argument is fixed.
            return ArtiReplyState.copyWithDefaults(s, rd, level, msgs, null, false, false, null, null, false, this.flag, null, theme, 1528)
        }

        val ls = this.first as LiveState
        val info = this.second as LiveRoomInfo
        val quality = info.quality
        val thumbnailUrl = info.thumbnail.url
        val title = this.third as String
        val broadcastType = this.fourth as LiveMeta
        val broadcastState = state as BroadcastState
        // ENDED takes priority: an ended live state gives ENDED even when quality is set.
        // Otherwise a non-empty quality gives CONTINUE and an empty one gives START.
        val viewType = when {
            ls == LiveState.ENDED -> BroadcastState.ViewType.ENDED
            quality.isNotEmpty() -> BroadcastState.ViewType.CONTINUE
            else -> BroadcastState.ViewType.START
        }
        // Unlike viewType, this ignores the live state, so an ended broadcast with quality set
        // still gets RESUME.
        val publishType = if (quality.isNotEmpty()) PublishType.RESUME else PublishType.START
        return BroadcastState.copyWithDefaults(
            broadcastState,
            Pair(title, thumbnailUrl),
            info, broadcastType, null, ls, publishType, viewType,
            null, null, this.flag, false, false, false, null, false, null, false, null, null,
            519560
        )
    }

    /**
     * Forwards to the listener passed as o, taking index and target from the dispatcher in first
     * and passing flag last.
     */
    override fun accept(o: Any?) {
        val l1v = this.first as dispatch.EventDispatcher
        val p2 = this.second as source.LoadInfo
        val p3 = this.third as source.LoadData
        val ioex = this.fourth as IOException

        (o as source.SourceEventListener).onLoadError(l1v.index, l1v.target, p2, p3, ioex, this.flag)
    }

    /**
     * Same shape as accept but with analytics types, and it also passes flag last.
     */
    override fun invoke(o: Any?) {
        val mediaSourceFactory = this.first as analytics.EventContext
        val p2 = this.second as media.LoadRecord
        val p3 = this.third as media.LoadPayload
        val ioex = this.fourth as IOException
        val previousThumbnail = this.flag
        (o as analytics.PlaybackListener).onLoadError(mediaSourceFactory, p2, p3, ioex, previousThumbnail)
    }
}
