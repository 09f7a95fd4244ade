/*
 * Function2 that captures every argument of ReplyScreenKt.ReplyInputArea so the call can be
 * replayed later with a composer. invoke takes the composer as its first argument and calls
 * ReplyInputArea with the stored values in constructor order, plus flags derived from changed.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import app.chat.model.EmoticonItem;
import app.chat.model.Text2;
import com.mimeza.fromm.feature.chat.component.ChatComposerState;
import functions.Function1;
import functions.Function2;
import functions.ZeroArgCallback;
import kotlin.Triple;

public final class ReplyContentComposable implements Function2 {

    public final EmoticonItem uiState;
    public final boolean isEnabled;
    public final boolean isFocused;
    public final Triple sizes;
    public final Text2 inputState;
    public final androidx.compose.ui.focus.m_2 focusManager;
    public final androidx.compose.ui.platform.K0_2 keyboard;
    public final ChatComposerState component;
    public final Function1 onAction;
    public final androidx.compose.ui.s_2 modifier;
    public final ZeroArgCallback onDismiss;
    /**
     * Flags from the enclosing call. invoke sets their lowest bit before passing them through
     * b_2.D.
     */
    public final int changed;

    public ReplyContentComposable(EmoticonItem uiState, boolean isEnabled, boolean isFocused, Triple sizes,
            Text2 inputState, androidx.compose.ui.focus.m_2 focusManager, androidx.compose.ui.platform.K0_2 keyboard,
            ChatComposerState component, Function1 onAction, androidx.compose.ui.s_2 modifier,
            ZeroArgCallback onDismiss, int changed) {
        this.uiState = uiState;
        this.isEnabled = isEnabled;
        this.isFocused = isFocused;
        this.sizes = sizes;
        this.inputState = inputState;
        this.focusManager = focusManager;
        this.keyboard = keyboard;
        this.component = component;
        this.onAction = onAction;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Casts the first argument to the composer. The next statement only checks that the second
        // argument is a non-null Integer, throwing NullPointerException or ClassCastException
        // otherwise.
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) o;
        ((Integer) o1).getClass();
        int changedFlags = androidx.compose.runtime.b_2.D(changed | 1);
        // Arguments go in field order. Swapping two of the same type, such as isEnabled and
        // isFocused, would still compile but pass the wrong values.
        ReplyScreenKt.ReplyInputArea(uiState, isEnabled, isFocused, sizes, inputState, focusManager, keyboard, component, onAction, modifier, onDismiss, composer, changedFlags);
        return lang.Unit.INSTANCE;
    }
}
