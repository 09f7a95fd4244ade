/*
 * A view event carrying a channel's profile, membership, message and live-access fields;
 * groupProfileArtiId may be null.
 */
package com.mimeza.fromm.feature.inappweb.browser

data class CreateLiveRoom(
    val channelId: String,
    val profileUrl: String,
    val nickname: String,
    val hasMembership: Boolean,
    val hasMessage: Boolean,
    val liveAccessible: List<String>,
    val groupProfileArtiId: String?,
) : BrowserViewEvent
