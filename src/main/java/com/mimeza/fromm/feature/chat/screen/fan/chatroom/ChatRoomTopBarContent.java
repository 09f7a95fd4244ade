/*
 * Captures the arguments of FanChatRoomScreens.ChatRoomScreen so that call can be repeated with
 * the Composer given to invoke. The strings, the boolean, the four one-argument callbacks and the
 * view model are stored once and handed on unchanged, and each invocation returns
 * VoidResult.INSTANCE.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import androidx.compose.runtime.Composer;
import callbacks.OneArgCallback;
import callbacks.TwoArgCallback;
import results.VoidResult;

// Restart lambda: re-runs the chat room screen composable with the captured arguments.
public final class ChatRoomTopBarContent implements TwoArgCallback {
    public final String title;
    public final String subtitle;
    public final boolean isSearching;
    public final OneArgCallback onSearch;
    public final OneArgCallback onClear;
    public final OneArgCallback onMenu;
    public final OneArgCallback onTitleClick;
    public final FanChatRoomViewModel viewModel;

    public ChatRoomTopBarContent(String title, String subtitle, boolean isSearching, OneArgCallback onSearch,
            OneArgCallback onClear, OneArgCallback onMenu, OneArgCallback onTitleClick, FanChatRoomViewModel viewModel,
            int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.isSearching = isSearching;
        this.onSearch = onSearch;
        this.onClear = onClear;
        this.onMenu = onMenu;
        this.onTitleClick = onTitleClick;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast throws ClassCastException when the first argument is not a Composer.
        Composer composer = (Composer) composerArg;
        // The value sent through the runtime helper is the constant 1, so every replay from this
        // instance passes identical flags.
        int updatedFlags = androidx.compose.runtime.b_2.D(1);
        FanChatRoomScreens.ChatRoomScreen(title, subtitle, isSearching, onSearch, onClear, onMenu, onTitleClick, viewModel,
                composer, updatedFlags);
        return VoidResult.INSTANCE;
    }
}
