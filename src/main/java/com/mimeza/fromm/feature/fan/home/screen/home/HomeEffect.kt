package com.mimeza.fromm.feature.fan.home.screen.home

import com.mimeza.fromm.core.architecture.mvi.MviEffect

/**
 * The home screen's effects by kind. ComposableLifecycleEffects runs one collector per kind, and
 * each Filter*Flow keeps only its own.
 */
sealed class HomeEffect : MviEffect {
    abstract class Navigation : HomeEffect()
    abstract class SnackBar : HomeEffect()
    abstract class TicketPurchase : HomeEffect()
    abstract class Voice : HomeEffect()
    abstract class VideoCall : HomeEffect()
}

/**
 * Navigation effects that homeScreenEffectBaseEvent hands on (ToArtiProfile).
 */
abstract class InAppBrowserAction : HomeEffect.Navigation()
