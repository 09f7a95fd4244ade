/*
 * Two-argument callback that re-invokes one of two composable functions with the arguments
 * captured at construction. classId 0 calls ChatRoomScreen.ChatRoomContent and any other value
 * calls LiveComponentsKt.LiveChatContent. Each constructor fixes classId itself and packs its
 * arguments into one shared set of fields, several typed Object so both shapes fit. invoke casts
 * them back, which works only for the branch whose constructor filled them. The first argument is
 * the composer; the second must be an Integer whose value is unused.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import app.chat.model.EmoticonItem;
import app.chat.model.Text2;
import com.mimeza.fromm.core.model.chat.ChatUserLevel;
import com.mimeza.fromm.feature.chat.component.ChatComposerState;
import com.mimeza.fromm.feature.live.component.LiveComponentsKt;

import kotlin.Triple;

public final class ChatRoomScreenLambda2 implements kd.n_2 {
    public final int classId;
    public final androidx.compose.ui.s_2 field$modifier;
    /**
     * Holds the EmoticonItem in the classId 0 form and the first String in the classId 1 form.
     */
    public final Object field$first;
    /**
     * Holds the ChatUserLevel in the classId 0 form and the second String in the classId 1 form.
     */
    public final Object field$second;
    public final Triple field$triple;
    public final boolean field$enabled;
    public final boolean field$selected;
    public final boolean field$visible;
    public final androidx.compose.ui.focus.m_2 field$focusManager;
    /**
     * Holds the ChatComposerState in the classId 0 form and the w_2 value in the classId 1 form,
     * so its type depends on which constructor ran.
     */
    public final Object field$textStyle;
    public final kd.k_2 field$onChange;
    public final kd.a_2 field$onClick;
    /**
     * Holds the Text2 in the classId 0 form and the dismiss callback in the classId 1 form.
     */
    public final Object field$onDismiss;
    /**
     * Holds the g_2 focus object in the classId 0 form and the o_2 content lambda in the classId 1
     * form.
     */
    public final Object field$content;
    /**
     * changed and changed1 are the caller's two int flag words. invoke adjusts them before
     * forwarding, and the adjustment differs by branch.
     */
    public final int field$changed;
    public final int field$changed1;

    /**
     * Builds the classId 1 form for LiveChatContent. Its parameters go into the fields of the same
     * name, with onDismiss and content stored as Object.
     */
    public ChatRoomScreenLambda2(androidx.compose.ui.s_2 modifier, String first, String second, Triple triple, boolean enabled, boolean selected, boolean visible, androidx.compose.ui.focus.m_2 focusManager, androidx.compose.foundation.text.w_2 textStyle, kd.k_2 onChange, kd.a_2 onClick, kd.a_2 onDismiss, kd.o_2 content, int changed, int changed1) {
        this.classId = 1;
        this.field$modifier = modifier;
        this.field$first = first;
        this.field$second = second;
        this.field$triple = triple;
        this.field$enabled = enabled;
        this.field$selected = selected;
        this.field$visible = visible;
        this.field$focusManager = focusManager;
        this.field$textStyle = textStyle;
        this.field$onChange = onChange;
        this.field$onClick = onClick;
        this.field$onDismiss = onDismiss;
        this.field$content = content;
        this.field$changed = changed;
        this.field$changed1 = changed1;
    }

    /**
     * Builds the classId 0 form for ChatRoomContent. Several arguments land in fields whose names
     * don't match: chatUserLevel goes to field$second, chatComposerState to field$textStyle, text2
     * to field$onDismiss, and focusControl to field$content.
     */
    public ChatRoomScreenLambda2(EmoticonItem emoticonItem, boolean enabled, ChatUserLevel chatUserLevel, Triple triple, boolean selected, boolean visible, ChatComposerState chatComposerState, Text2 text2, androidx.compose.ui.focus.m_2 focusManager, androidx.compose.ui.focus.g_2 focusControl, kd.k_2 onChange, androidx.compose.ui.s_2 modifier, kd.a_2 onClick, int changed, int changed1) {
        this.classId = 0;
        this.field$first = emoticonItem;
        this.field$enabled = enabled;
        this.field$second = chatUserLevel;
        this.field$triple = triple;
        this.field$selected = selected;
        this.field$visible = visible;
        this.field$textStyle = chatComposerState;
        this.field$onDismiss = text2;
        this.field$focusManager = focusManager;
        this.field$content = focusControl;
        this.field$onChange = onChange;
        this.field$modifier = modifier;
        this.field$onClick = onClick;
        this.field$changed = changed;
        this.field$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only classId 0 takes the ChatRoomContent path. Every other value, which from the shown
        // constructors can only be 1, takes the LiveChatContent path.
        switch (this.classId) {
            case 0: {
                EmoticonItem emoticonItem = (EmoticonItem) this.field$first;
                boolean enabled = this.field$enabled;
                ChatUserLevel chatUserLevel = (ChatUserLevel) this.field$second;
                Triple triple = this.field$triple;
                boolean selected = this.field$selected;
                boolean visible = this.field$visible;
                ChatComposerState chatComposerState = (ChatComposerState) this.field$textStyle;
                Text2 text2 = (Text2) this.field$onDismiss;
                androidx.compose.ui.focus.m_2 focusManager = this.field$focusManager;
                androidx.compose.ui.focus.g_2 focusControl = (androidx.compose.ui.focus.g_2) this.field$content;
                kd.k_2 onChange = this.field$onChange;
                androidx.compose.ui.s_2 modifier = this.field$modifier;
                kd.a_2 onClick = this.field$onClick;
                // The low bit is set before b_2.D, so D always gets an odd input; for example, a
                // stored 4 becomes 5 before the call.
                int changed = androidx.compose.runtime.b_2.D(this.field$changed | 1);
                int changed1 = this.field$changed1;
                // A non-composer first argument throws ClassCastException here, before any
                // composable is called.
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).getClass();
                // The arguments follow the second constructor's parameter order, then the composer
                // and the two adjusted flag words; in this branch changed1 also passes through
                // b_2.D.
                ChatRoomScreen.ChatRoomContent(emoticonItem, enabled, chatUserLevel, triple, selected, visible, chatComposerState, text2, focusManager, focusControl, onChange, modifier, onClick, composer, changed, androidx.compose.runtime.b_2.D(changed1));
                return Wc.r_2.a;
            }
            default: {
                String first = (String) this.field$first;
                boolean enabled = this.field$enabled;
                String second = (String) this.field$second;
                Triple triple = this.field$triple;
                boolean selected = this.field$selected;
                boolean visible = this.field$visible;
                androidx.compose.foundation.text.w_2 textStyle = (androidx.compose.foundation.text.w_2) this.field$textStyle;
                androidx.compose.ui.focus.m_2 focusManager = this.field$focusManager;
                kd.k_2 onChange = this.field$onChange;
                kd.a_2 onClick = this.field$onClick;
                kd.a_2 onDismiss = (kd.a_2) this.field$onDismiss;
                kd.o_2 content = (kd.o_2) this.field$content;
                androidx.compose.ui.s_2 modifier = this.field$modifier;
                // Same low-bit step as the classId 0 branch: for example, a stored 6 becomes 7
                // before b_2.D.
                int changed = androidx.compose.runtime.b_2.D(this.field$changed | 1);
                // In this branch changed1 is forwarded exactly as stored, without the b_2.D call
                // that the classId 0 branch applies.
                int changed1 = this.field$changed1;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).getClass();
                // modifier goes first here, matching the first constructor's parameter order
                // rather than the order the fields were read in.
                LiveComponentsKt.LiveChatContent(modifier, first, second, triple, enabled, selected, visible, focusManager, textStyle, onChange, onClick, onDismiss, content, composer, changed, changed1);
                return Wc.r_2.a;
            }
        }
    }
}
