/*
 * Captures every argument of one ChatRoomScreen call. That is 23 values covering connection, room,
 * messages, pinned items, reactions, emoticon, mention, pool, input, media and list state, plus
 * send and event callbacks, and four int values. Invoking it with a j as the first argument
 * replays that call with the same values and returns Unit, ignoring the second argument. Only the
 * first of the three changed values gets its lowest bit set before going through b_2.D, and the
 * last int is passed as is.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import androidx.compose.foundation.lazy.p_2;
import androidx.compose.runtime.j;
import androidx.compose.ui.focus.m_2;

import app.chat.model.ChatRoomDetail;
import app.chat.model.EmoticonItem;
import app.chat.model.Text2;

import com.mimeza.fromm.core.model.chat.ChatUserLevel;
import com.mimeza.fromm.feature.chat.component.ChatComponents;
import com.mimeza.fromm.feature.chat.component.ChatComposerState;

import common.Unit;

import emoticon.EmoticonTabType;

import java.util.List;
import java.util.Map;

import functions.Function1;
import functions.Function2;

import kotlin.Triple;

public final class ChatRoomScreenLambda implements Function2 {
    public final boolean isConnected;
    public final ChatRoomDetail uiState;
    public final ChatUserLevel userLevel;
    public final List messages;
    public final int unreadCount;
    public final List pinnedMessages;
    public final Map reactions;
    public final Triple emoticonState;
    public final boolean isMentionOpen;
    public final ChatComponents mentionState;
    public final boolean isPoolOpen;
    public final ChatComposerState poolState;
    public final boolean isInputEnabled;
    public final Text2 inputState;
    public final boolean isMediaMenuVisible;
    public final EmoticonItem mediaState;
    public final EmoticonTabType liveState;
    public final List leftItems;
    public final List rightItems;
    public final p_2 listState;
    public final m_2 focusRequester;
    public final Function1 onSend;
    public final Function1 onEvent;
    /**
     * changed, changed1 and changed2 hold the constructor's emoticonStatus,
     * composerVisibilityStatus and isInputEnabledValue arguments, in that order, despite those
     * parameter names. Each one goes through b_2.D on invoke.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    /**
     * flags holds chatUserLevelValue and reaches ChatRoomScreen unchanged as its last argument.
     */
    public final int flags;

    /**
     * Stores each argument directly in its field without copying or checking, so the lists and the
     * map are the caller's own objects.
     */
    public ChatRoomScreenLambda(boolean isConnected, ChatRoomDetail uiState, ChatUserLevel userLevel, List messages, int unreadCount, List pinnedMessages, Map reactions, Triple emoticonState, boolean isMentionOpen, ChatComponents mentionState, boolean isPoolOpen, ChatComposerState poolState, boolean isInputEnabled, Text2 inputState, boolean isMediaMenuVisible, EmoticonItem mediaState, EmoticonTabType liveState, List leftItems, List rightItems, p_2 listState, m_2 focusRequester, Function1 onSend, Function1 onEvent, int emoticonStatus, int composerVisibilityStatus, int isInputEnabledValue, int chatUserLevelValue) {
        this.isConnected = isConnected;
        this.uiState = uiState;
        this.userLevel = userLevel;
        this.messages = messages;
        this.unreadCount = unreadCount;
        this.pinnedMessages = pinnedMessages;
        this.reactions = reactions;
        this.emoticonState = emoticonState;
        this.isMentionOpen = isMentionOpen;
        this.mentionState = mentionState;
        this.isPoolOpen = isPoolOpen;
        this.poolState = poolState;
        this.isInputEnabled = isInputEnabled;
        this.inputState = inputState;
        this.isMediaMenuVisible = isMediaMenuVisible;
        this.mediaState = mediaState;
        this.liveState = liveState;
        this.leftItems = leftItems;
        this.rightItems = rightItems;
        this.listState = listState;
        this.focusRequester = focusRequester;
        this.onSend = onSend;
        this.onEvent = onEvent;
        this.changed = emoticonStatus;
        this.changed1 = composerVisibilityStatus;
        this.changed2 = isInputEnabledValue;
        this.flags = chatUserLevelValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j composer = (j) obj;
        int i = this.changed;
        // Bit 0 is set only here, so changed 4 becomes 5 before b_2.D, while changed1 and changed2
        // go in unmodified.
        int changedFlags = androidx.compose.runtime.b_2.D(i | 1);
        int i2 = this.changed1;
        int i3 = androidx.compose.runtime.b_2.D(i2);
        int i4 = this.changed2;
        int i5 = androidx.compose.runtime.b_2.D(i4);
        // Arguments keep the constructor order, with the j inserted after onEvent and the three
        // derived ints and flags placed last. Reordering any of them would send values to the
        // wrong parameters.
        ChatRoomScreens.ChatRoomScreen(
                this.isConnected, this.uiState, this.userLevel, this.messages, this.unreadCount,
                this.pinnedMessages, this.reactions, this.emoticonState, this.isMentionOpen, this.mentionState,
                this.isPoolOpen, this.poolState, this.isInputEnabled, this.inputState, this.isMediaMenuVisible,
                this.mediaState, this.liveState, this.leftItems, this.rightItems, this.listState,
                this.focusRequester, this.onSend, this.onEvent, composer, changedFlags, i3, i5, this.flags);
        return Unit.INSTANCE;
    }
}
