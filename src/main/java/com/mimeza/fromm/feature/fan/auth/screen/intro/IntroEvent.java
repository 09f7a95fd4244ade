/*
 * Marker type that groups intro-screen intents under MviIntent without adding members.
 */
package com.mimeza.fromm.feature.fan.auth.screen.intro;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface IntroEvent extends MviIntent {
}
