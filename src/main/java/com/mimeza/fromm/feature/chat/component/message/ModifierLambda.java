/*
 * Composable body that draws MessagePlaceholder with the stored modifier and flags D(1). It
 * ignores the value of its second argument beyond checking that it is an Integer.
 */
package com.mimeza.fromm.feature.chat.component.message;

public final class ModifierLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.s_2 modifier;

    public ModifierLambda(androidx.compose.ui.s_2 modifier, int changed) {
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
        ((Integer) obj2).getClass();
        int changed = androidx.compose.runtime.b_2.D(1);
        com.mimeza.fromm.feature.chat.component.message.MessageComposablesKt.MessagePlaceholder(this.modifier, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
