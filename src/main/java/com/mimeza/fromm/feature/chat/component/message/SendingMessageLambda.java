/*
 * Composable body that redraws an outgoing message by passing every stored field, in constructor
 * order, to SendingMessage. It can then be invoked again with only a composer and an Integer.
 */
package com.mimeza.fromm.feature.chat.component.message;

public final class SendingMessageLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.s_2 modifier;
    public final java.lang.String text;
    public final long timestamp;
    public final java.util.Date sentAt;
    /**
     * A boxed Boolean, so null can be stored and is forwarded as is.
     */
    public final java.lang.Boolean highlighted;
    public final java.util.List reactions;
    /**
     * Status of the outgoing message. SendingMessage receives it followed by the retry, delete,
     * copy and tap callbacks, in that order.
     */
    public final com.mimeza.fromm.core.model.chat.SendingChatMessage.Status status;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final kotlin.jvm.functions.Function0 onCopy;
    public final kotlin.jvm.functions.Function0 onTap;
    /**
     * Copied from the constructor's last argument i and passed unchanged as SendingMessage's final
     * argument, after the D(1) flags.
     */
    public final int changedFlags;

    public SendingMessageLambda(androidx.compose.ui.s_2 modifier, java.lang.String text, long timestamp, java.util.Date sentAt, java.lang.Boolean highlighted, java.util.List reactions, com.mimeza.fromm.core.model.chat.SendingChatMessage.Status status, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onDelete, kotlin.jvm.functions.Function0 onCopy, kotlin.jvm.functions.Function0 onTap, int changed, int i) {
        this.modifier = modifier;
        this.text = text;
        this.timestamp = timestamp;
        this.sentAt = sentAt;
        this.highlighted = highlighted;
        this.reactions = reactions;
        this.status = status;
        this.onRetry = onRetry;
        this.onDelete = onDelete;
        this.onCopy = onCopy;
        this.onTap = onTap;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
        ((Integer) obj2).getClass();
        // The first flags value is always D(1), and obj2 is only required to be an Integer.
        int changed = androidx.compose.runtime.b_2.D(1);
        com.mimeza.fromm.feature.chat.component.message.MessageComposablesKt.SendingMessage(this.modifier, this.text, this.timestamp, this.sentAt, this.highlighted, this.reactions, this.status, this.onRetry, this.onDelete, this.onCopy, this.onTap, composer, changed, this.changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
