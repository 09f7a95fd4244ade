package com.mimeza.fromm.feature.videoplayer

/**
 * Forwards each [NavigationEvent] emitted by the view model to [navigation].
 */
internal fun handleNavigationEvent(
    event: NavigationEvent,
    navigation: (NavigationEvent) -> Unit,
) {
    // No filtering or mapping happens here; every event reaches the callback unchanged.
    navigation(event)
}
