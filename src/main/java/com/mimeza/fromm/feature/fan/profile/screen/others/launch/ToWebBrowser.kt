/*
 * Launch event that carries one URL string, kept apart from ToChannel.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

data class ToWebBrowser(val url: String) : LaunchEvent
