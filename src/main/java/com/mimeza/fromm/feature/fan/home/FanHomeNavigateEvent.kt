package com.mimeza.fromm.feature.fan.home

/**
 * Where the home screen asks FanHomeActivity to go: an artist's profile, the marketing consent
 * screen or the app version dialog.
 */
sealed interface FanHomeNavigateEvent {
    data class Profile(val artiId: String) : FanHomeNavigateEvent
    data object MarketingAgree : FanHomeNavigateEvent
    data object AppVersion : FanHomeNavigateEvent
}
