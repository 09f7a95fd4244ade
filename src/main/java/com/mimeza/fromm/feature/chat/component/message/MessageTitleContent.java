/*
 * Draws a message's title area. It picks a height from the font size, takes the received bubble
 * color from the chat theme when one is present, and gives MessageComposablesKt.MessageTitle a
 * body built from MessageTitleBody and the stored fields. With no chat theme, null is passed as
 * the bubble color.
 */
package com.mimeza.fromm.feature.chat.component.message;

import Wc.r_2;

import com.mimeza.fromm.core.model.apptheme.FontSize;
import com.mimeza.fromm.feature.chat.component.ChatThemeColors;
import com.mimeza.fromm.feature.chat.component.ChatThemeKt;

import kd.n_2;

public final class MessageTitleContent implements n_2 {
    public final FontSize fontSize;
    public final String sender;
    public final String body;
    public final ChatTextStyle style;
    public final long color;
    public final kd.a_2 onClick;
    public final boolean selected;
    public final String timestamp;
    public final androidx.compose.runtime.Z_2 scrollState;

    public MessageTitleContent(FontSize fontSize, String str, String str2, ChatTextStyle chatTextStyle, long j9, kd.a_2 onClick, boolean z10, String str3, androidx.compose.runtime.Z_2 z_2) {
        this.fontSize = fontSize;
        this.sender = str;
        this.body = str2;
        this.style = chatTextStyle;
        this.color = j9;
        this.onClick = onClick;
        this.selected = z10;
        this.timestamp = str3;
        this.scrollState = z_2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j jVar = (androidx.compose.runtime.j) obj;
        androidx.compose.runtime.n_2 composer;
        if ((((Number) obj2).intValue() & 3) == 2 && (composer = (androidx.compose.runtime.n_2) jVar).y()) {
            composer.O();
        } else {
            // FontSize.SMALL gives 20, and any other value, including null, gives 22.
            float height = this.fontSize == FontSize.SMALL ? 20 : 22;
            androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) jVar;
            ChatThemeColors chatThemeColors = (ChatThemeColors) composerImpl.k(ChatThemeKt.LocalChatColors);
            androidx.compose.ui.graphics.q_2 bubbleColor = chatThemeColors != null ? chatThemeColors.receivedBubbleColor : null;
            // The MessageTitleBody captures sender, body, style, color, onClick, selected,
            // timestamp and scrollState, with 0 as its last argument. These fields are read again
            // on every run that the skip check does not stop.
            MessageComposablesKt.MessageTitle(null, height, bubbleColor, androidx.compose.runtime.internal.g_2.d(1260979078, new MessageTitleBody(this.sender, this.body, this.style, this.color, this.onClick, this.selected, this.timestamp, this.scrollState, 0), composerImpl), composerImpl, 3072, 1);
        }
        return r_2.a;
    }
}
