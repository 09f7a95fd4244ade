/*
 * Marker interface over MviIntent that declares no members itself.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface ReplyEvent extends MviIntent {}
