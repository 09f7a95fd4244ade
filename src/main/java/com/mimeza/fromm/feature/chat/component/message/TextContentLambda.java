/*
 * Composable body that draws MessageLabel with no modifier, the stored text and time, and flags 0.
 * Both branches of invoke make the same call, so kind does not change what is drawn.
 */
package com.mimeza.fromm.feature.chat.component.message;

public final class TextContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;
    public final long time;

    public TextContentLambda(String text, long time, int i) {
        this.kind = i;
        this.text = text;
        this.time = time;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                // When the low two bits of obj2 equal 2 (for example 6) and y() is true, only O()
                // runs and the method returns early. obj2 values such as 1 or 3 always draw.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.O();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                long j2 = this.time;
                // The stored time goes to MessageLabel's third parameter, the same slot
                // LabelLambda fills.
                com.mimeza.fromm.feature.chat.component.message.MessageComposablesKt.MessageLabel(null, this.text, j2, composer, 0);
                break;
            }
            default: {
                androidx.compose.runtime.j composer2 = (androidx.compose.runtime.j) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer2;
                    if (composerImpl.y()) {
                        composerImpl.O();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                long j2 = this.time;
                com.mimeza.fromm.feature.chat.component.message.MessageComposablesKt.MessageLabel(null, this.text, j2, composer2, 0);
                break;
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
