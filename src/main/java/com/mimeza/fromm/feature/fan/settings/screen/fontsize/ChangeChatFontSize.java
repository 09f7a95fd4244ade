/*
 * Reducer that carries one chat font size and is built on IndexedStateReducer; equality, hashing
 * and toString depend on that size alone, so two instances for the same size are equal and hash
 * alike.
 */
package com.mimeza.fromm.feature.fan.settings.screen.fontsize;

import com.mimeza.fromm.core.model.apptheme.FontSize;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ActionDispatcher;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

public final class ChangeChatFontSize extends IndexedStateReducer {
    public final FontSize fontSize;

    public ChangeChatFontSize(FontSize fontSize) {
        // The superclass gets an ActionDispatcher made from fontSize and 12, plus the value 1.
        super(new ActionDispatcher(fontSize, 12), 1);
        this.fontSize = fontSize;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChangeChatFontSize)) {
            return false;
        }
        ChangeChatFontSize other = (ChangeChatFontSize) o;
        // Equal exactly when both hold the same FontSize reference.
        return fontSize == other.fontSize;
    }

    @Override
    public final int hashCode() {
        return fontSize.hashCode();
    }

    @Override
    public final String toString() {
        return "ChangeChatFontSize(fontSize=" + fontSize + ")";
    }
}
