/*
 * Composable body for two content kinds: kind 0 draws MessageTimestamp from a Date and a text
 * style, and kind 1 draws InAppWebContent from an untyped value and a Function0. The constructor
 * picks the kind and what value and content hold, and the stored flags are forwarded with bit 0
 * forced on.
 */
package com.mimeza.fromm.feature.chat.component.message;

import java.util.Date;

public final class TextLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final long time;
    public final androidx.compose.ui.s_2 modifier;
    public final int changedFlags;
    /**
     * A Date for kind 0. For kind 1 it can be any object, and it is passed to InAppWebContent
     * without a cast.
     */
    public final Object value;
    /**
     * A P_2 style for kind 0 and a Function0 for kind 1.
     */
    public final Object content;

    public TextLambda(androidx.compose.ui.s_2 modifier, Date value, long time, androidx.compose.ui.text.P_2 content, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.value = value;
        this.time = time;
        this.content = content;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Date value0 = (Date) this.value;
                androidx.compose.ui.text.P_2 content0 = (androidx.compose.ui.text.P_2) this.content;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is set before D, so stored flags 6 become D(7) and stored flags 1 stay
                // D(1).
                int changed = androidx.compose.runtime.b_2.D(this.changedFlags | 1);
                com.mimeza.fromm.feature.chat.component.message.MessageComposablesKt.MessageTimestamp(this.modifier, value0, this.time, content0, composer, changed);
                break;
            default:
                kotlin.jvm.functions.Function0 content1 = (kotlin.jvm.functions.Function0) this.content;
                androidx.compose.runtime.j composer2 = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).getClass();
                int changed2 = androidx.compose.runtime.b_2.D(this.changedFlags | 1);
                // The argument order differs from MessageTimestamp: here the modifier comes last.
                com.mimeza.fromm.feature.inappweb.component.InAppWebComponentsKt.InAppWebContent(this.value, this.time, content1, this.modifier, composer2, changed2);
                break;
        }

        return kotlin.Unit.INSTANCE;
    }

    public TextLambda(Object value, long time, kotlin.jvm.functions.Function0 content, androidx.compose.ui.s_2 modifier, int changed) {
        this.kind = 1;
        this.value = value;
        this.time = time;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changed;
    }
}
