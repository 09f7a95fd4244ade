/*
 * Captures the arguments of a ChatViewContent call and replays them when invoke is called with a
 * composer. The constructor stores kind along with the modifier, size, visibility flag, state and
 * message list. invoke reads kind to pick a branch, and each branch casts obj to the composer,
 * sets bit 0 of changedFlags and calls ChatViewContent with the stored values. The second invoke
 * argument is never read.
 */
package com.mimeza.fromm.feature.live.component;

import java.util.ArrayList;

// Restart lambda that re-invokes the chat view composable when its scope recomposes.
public final class ChatViewContentLambda implements kd.n_2 {
    public final androidx.compose.ui.s_2 modifier;
    public final ChatViewSize size;
    public final boolean visible;
    public final f3.a_2 state;
    public final ArrayList messages;
    public final int changedFlags;
    /**
     * Branch selector: 0 takes the first case, and any other value takes the default.
     */
    public final int kind;

    public ChatViewContentLambda(androidx.compose.ui.s_2 modifier, ChatViewSize size, boolean visible, f3.a_2 state, ArrayList messages, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.size = size;
        this.visible = visible;
        this.state = state;
        this.messages = messages;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.j composerValue = (androidx.compose.runtime.j) obj;
                int changed = androidx.compose.runtime.b_2.D(this.changedFlags | 1);
                LiveComponentsKt.ChatViewContent(this.modifier, this.size, this.visible, this.state, this.messages, composerValue, changed);
                return Wc.r_2.a;
            default:
                androidx.compose.runtime.j composerValue2 = (androidx.compose.runtime.j) obj;
                int changed2 = androidx.compose.runtime.b_2.D(this.changedFlags | 1);
                LiveComponentsKt.ChatViewContent(this.modifier, this.size, this.visible, this.state, this.messages, composerValue2, changed2);
                return Wc.r_2.a;
        }
    }
}
