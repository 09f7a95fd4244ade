/*
 * Marker interface over MviIntent, implemented by ScrollToArtiMessage and ScrollToFanReply.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface ScrollEvent extends MviIntent {}
