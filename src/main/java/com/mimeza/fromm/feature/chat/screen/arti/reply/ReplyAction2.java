/*
 * Marker interface extending MviIntent with no members of its own.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface ReplyAction2 extends MviIntent {}
