/*
 * Marker interface extending MviIntent; it declares nothing further.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface ReplyState extends MviIntent {}
