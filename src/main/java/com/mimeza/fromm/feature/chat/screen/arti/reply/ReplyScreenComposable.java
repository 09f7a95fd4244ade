/*
 * Function2 that stores the full argument list of ReplyScreenKt.ReplyContent and replays that call
 * when given a composer. Compose-facing objects such as the pager state, lazy list state and focus
 * manager sit beside screen data such as messages, replies, input text and loading flags, plus two
 * callbacks. invoke forwards all twenty values in constructor order, with flags derived from
 * b_2.D.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.model.chat.ChatUserLevel;
import com.mimeza.fromm.feature.chat.component.ChatComposerState;
import app.chat.model.EmoticonItem;
import app.chat.model.Text2;
import emoticon.EmoticonTabType;
import functions.Function1;
import functions.Function2;
import java.util.List;
import kotlin.Triple;

public final class ReplyScreenComposable implements Function2 {

    public final Triple sizes;
    public final androidx.compose.ui.focus.m_2 focusManager;
    public final androidx.compose.foundation.pager.s_2 pagerState;
    public final androidx.compose.foundation.lazy.p_2 lazyListState;
    public final ChatUserLevel userLevel;
    public final ChatComposerState component;
    /**
     * messages, replies, listA and listB are raw Lists passed on as given; their element types are
     * not checked here.
     */
    public final List messages;
    public final List replies;
    public final Text2 inputState;
    public final boolean isLoading;
    public final String text;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final boolean isSending;
    public final EmoticonItem uiState;
    public final EmoticonTabType emoticon;
    public final List listA;
    public final List listB;
    /**
     * Both callbacks are Function1, so onDismiss here takes one argument, unlike the
     * ZeroArgCallback onDismiss of ReplyContentComposable.
     */
    public final Function1 onAction;
    public final Function1 onDismiss;

    public ReplyScreenComposable(Triple sizes, androidx.compose.ui.focus.m_2 focusManager,
            androidx.compose.foundation.pager.s_2 pagerState, androidx.compose.foundation.lazy.p_2 lazyListState, ChatUserLevel userLevel,
            ChatComposerState component, List messages, List replies, Text2 inputState,
            boolean isLoading, String text, boolean isEnabled, boolean isVisible, boolean isSending,
            EmoticonItem uiState, EmoticonTabType emoticon, List listA, List listB,
            Function1 onAction, Function1 onDismiss, int changed) {
        this.sizes = sizes;
        this.focusManager = focusManager;
        this.pagerState = pagerState;
        this.lazyListState = lazyListState;
        this.userLevel = userLevel;
        this.component = component;
        this.messages = messages;
        this.replies = replies;
        this.inputState = inputState;
        this.isLoading = isLoading;
        this.text = text;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.isSending = isSending;
        this.uiState = uiState;
        this.emoticon = emoticon;
        this.listA = listA;
        this.listB = listB;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Casts the first argument to the composer. The next statement only checks the second
        // argument: null gives NullPointerException, and a non-Integer gives ClassCastException.
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) o;
        ((Integer) o1).getClass();
        // Flags are derived from the fixed value 49 on every call.
        int changedFlags = androidx.compose.runtime.b_2.D(49);
        // Argument order must match ReplyContent's parameters. Neighbours share types, such as the
        // three adjacent booleans isEnabled, isVisible and isSending, so a misordering compiles
        // silently.
        ReplyScreenKt.ReplyContent(sizes, focusManager, pagerState, lazyListState, userLevel, component, messages, replies, inputState, isLoading, text, isEnabled, isVisible, isSending, uiState, emoticon, listA, listB, onAction, onDismiss, composer, changedFlags);
        return lang.Unit.INSTANCE;
    }
}
