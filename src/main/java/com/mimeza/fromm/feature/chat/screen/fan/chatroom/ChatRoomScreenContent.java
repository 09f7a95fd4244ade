/*
 * Keeps every argument of FanChatRoomScreens.ChatRoomHeader so the header call can be replayed
 * with a Composer supplied later. All fields are final and set once in the constructor. invoke
 * casts its first argument to Composer, derives new change flags from the stored changedFlags,
 * makes the call and returns VoidResult.INSTANCE.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import androidx.compose.runtime.Composer;
import callbacks.OneArgCallback;
import callbacks.TwoArgCallback;
import callbacks.ZeroArgCallback;
import com.mimeza.fromm.feature.chat.component.ChatComposerState;
import kotlin.Triple;
import model.EmoticonItem;
import results.VoidResult;

// Restart lambda: re-runs the header composable with the captured arguments.
public final class ChatRoomScreenContent implements TwoArgCallback {
    public final EmoticonItem uiState;
    public final boolean isFullScreen;
    public final ChatRoomBase chatRoomState;
    public final boolean isMentionMode;
    public final Triple emoticonInfo;
    public final String roomId;
    /**
     * Passed to ChatRoomHeader exactly as captured, unlike changedFlags, which is altered before
     * the call.
     */
    public final int flags;
    public final ChatComposerState component;
    public final OneArgCallback onEvent;
    public final androidx.compose.ui.s_2 modifier;
    public final ZeroArgCallback onBack;
    public final int changedFlags;

    public ChatRoomScreenContent(EmoticonItem uiState, boolean isFullScreen, ChatRoomBase chatRoomState, boolean isMentionMode,
            Triple emoticonInfo, String roomId, int flags, ChatComposerState component, OneArgCallback onEvent,
            androidx.compose.ui.s_2 modifier, ZeroArgCallback onBack, int changedFlags) {
        this.uiState = uiState;
        this.isFullScreen = isFullScreen;
        this.chatRoomState = chatRoomState;
        this.isMentionMode = isMentionMode;
        this.emoticonInfo = emoticonInfo;
        this.roomId = roomId;
        this.flags = flags;
        this.component = component;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A first argument that is not a Composer makes this cast throw ClassCastException.
        Composer composer = (Composer) composerArg;
        // Bit 0 is forced on before the value passes through the runtime helper, so captured flags
        // of 4 become 5 and 5 stays 5.
        int updatedFlags = androidx.compose.runtime.b_2.D(changedFlags | 1);
        FanChatRoomScreens.ChatRoomHeader(uiState, isFullScreen, chatRoomState, isMentionMode, emoticonInfo, roomId, flags,
                component, onEvent, modifier, onBack, composer, updatedFlags);
        return VoidResult.INSTANCE;
    }
}
