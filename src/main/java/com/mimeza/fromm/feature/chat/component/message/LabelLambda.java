/*
 * Composable body that draws a timed label: kind 0 calls MessageLabel with a modifier, and kind 1
 * calls AudioSliderLabel with a Function0. The constructor used decides the kind and what the
 * content field holds.
 */
package com.mimeza.fromm.feature.chat.component.message;

public final class LabelLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * An s_2 for kind 0 and a Function0 for kind 1. The cast in invoke relies on the constructor
     * having set kind to match.
     */
    public final Object content;
    public final String label;
    public final long time;

    public LabelLambda(androidx.compose.ui.s_2 content, String label, long time, int changed) {
        this.kind = 0;
        this.content = content;
        this.label = label;
        this.time = time;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                androidx.compose.ui.s_2 content0 = (androidx.compose.ui.s_2) this.content;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).getClass();
                int changed = androidx.compose.runtime.b_2.D(1);
                com.mimeza.fromm.feature.chat.component.message.MessageComposablesKt.MessageLabel(content0, this.label, this.time, composer, changed);
                break;
            default:
                kotlin.jvm.functions.Function0 content = (kotlin.jvm.functions.Function0) this.content;
                androidx.compose.runtime.j composer2 = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).getClass();
                int changed2 = androidx.compose.runtime.b_2.D(1);
                // Here content comes last, after the label and time, whereas MessageLabel takes
                // its modifier first.
                com.mimeza.fromm.feature.mediabox.component.AudioSliderComponents.AudioSliderLabel(this.label, this.time, content, composer2, changed2);
                break;
        }

        return kotlin.Unit.INSTANCE;
    }

    public LabelLambda(String label, long time, kotlin.jvm.functions.Function0 content, int i) {
        this.kind = 1;
        this.label = label;
        this.time = time;
        this.content = content;
    }
}
