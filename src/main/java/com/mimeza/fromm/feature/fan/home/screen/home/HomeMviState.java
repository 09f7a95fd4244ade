package com.mimeza.fromm.feature.fan.home.screen.home;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

/**
 * Empty abstract base implementing MviIntent, not MviState; it declares no members.
 */
public abstract class HomeMviState implements MviIntent {
}
