/*
 * Composable body that redraws a message bubble from stored arguments. Kind 0 calls
 * ReceivedMessageBubble and any other kind calls SentMessageBubble, both with the same modifier,
 * stroke width, color, content and stored second flags value.
 */
package com.mimeza.fromm.feature.chat.component.message;

public final class BubbleLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final androidx.compose.ui.s_2 modifier;
    public final float strokeWidth;
    public final androidx.compose.ui.graphics.q_2 color;
    public final androidx.compose.runtime.internal.a_2 content;
    /**
     * Taken from the constructor's sixth argument i, not from changed, and passed as the last
     * argument of either bubble call.
     */
    public final int changedFlags;

    public BubbleLambda(androidx.compose.ui.s_2 modifier, float strokeWidth, androidx.compose.ui.graphics.q_2 color, androidx.compose.runtime.internal.a_2 content, int changed, int i, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.content = content;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                androidx.compose.runtime.j composer0 = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).getClass();
                // Both branches pass D(3073) as the flags rather than anything derived from obj2,
                // which is only checked to be an Integer.
                int changed = androidx.compose.runtime.b_2.D(3073);
                com.mimeza.fromm.feature.chat.component.message.MessageComposablesKt.ReceivedMessageBubble(this.modifier, this.strokeWidth, this.color, this.content, composer0, changed, this.changedFlags);
                break;
            default:
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).getClass();
                int changed2 = androidx.compose.runtime.b_2.D(3073);
                com.mimeza.fromm.feature.chat.component.message.MessageComposablesKt.SentMessageBubble(this.modifier, this.strokeWidth, this.color, this.content, composer, changed2, this.changedFlags);
                break;
        }

        return kotlin.Unit.INSTANCE;
    }
}
