/*
 * Carries one ChatChanges value as an MviIntent; ConsumeStreamHandler later re-dispatches it as
 * OnMessageReceived.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import app.chat.model.ChatChanges
import com.mimeza.fromm.core.architecture.mvi.MviIntent

internal data class ConsumeStream(
    val chatStream: ChatChanges
) : MviIntent
