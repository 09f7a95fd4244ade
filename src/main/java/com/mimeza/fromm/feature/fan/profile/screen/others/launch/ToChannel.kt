/*
 * Launch event that carries one URL string for a channel.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

data class ToChannel(val url: String) : LaunchEvent
