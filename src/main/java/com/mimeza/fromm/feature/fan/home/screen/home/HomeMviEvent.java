package com.mimeza.fromm.feature.fan.home.screen.home;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

/**
 * Empty abstract base implementing MviIntent; it declares no members of its own.
 */
public abstract class HomeMviEvent implements MviIntent {
}
