/*
 * Single-method contract that maps a String key to a Kotlin Pair.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import kotlin.Pair;

public interface StringPairProvider {
    Pair lookup(String key);
}
