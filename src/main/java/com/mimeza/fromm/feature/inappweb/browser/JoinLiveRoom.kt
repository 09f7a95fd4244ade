/*
 * View event with channel and live room ids, profile url and channel path, which the lifecycle
 * effect routes to onStart.
 */
package com.mimeza.fromm.feature.inappweb.browser

data class JoinLiveRoom(
    val channelId: String,
    val liveRoomId: String,
    val profileUrl: String,
    val channelPath: String,
) : BrowserViewEvent
