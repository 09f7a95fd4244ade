/*
 * Draws a message footer through MessageComposablesKt.MessageFooter from the stored text,
 * emoticon, enabled flag and label, but only when there is something to show.
 */
package com.mimeza.fromm.feature.chat.component.message;

import Wc.r_2;

import kd.n_2;

import model.EmoticonItem;

public final class MessageFooterContent implements n_2 {
    public final String text;
    public final EmoticonItem emoticon;
    public final boolean enabled;
    public final String label;

    public MessageFooterContent(String str, EmoticonItem emoticonItem, boolean z10, String str2) {
        this.text = str;
        this.emoticon = emoticonItem;
        this.enabled = z10;
        this.label = str2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j jVar = (androidx.compose.runtime.j) obj;
        androidx.compose.runtime.n_2 composer;
        if ((((Number) obj2).intValue() & 3) == 2 && (composer = (androidx.compose.runtime.n_2) jVar).y()) {
            composer.O();
        } else if (this.text.length() > 0 || this.emoticon != null) {
            MessageComposablesKt.MessageFooter(this.text, null, this.emoticon, this.enabled, this.label, jVar, 0, 2);
        }
        return r_2.a;
    }
}
