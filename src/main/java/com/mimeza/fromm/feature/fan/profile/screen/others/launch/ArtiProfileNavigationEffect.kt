/*
 * Forwards the event unchanged to the navigation callback, with no filtering or mapping.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

fun navigateLaunchEvent(event: LaunchEvent, navigation: (LaunchEvent) -> Unit) = navigation(event)
