/*
 * Home intent carrying ChatChanges, dispatched by ConsumeStreamHandler from a ConsumeStream.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import app.chat.model.ChatChanges

internal data class OnMessageReceived(
    val chatStream: ChatChanges
) : HomeMviIntent
