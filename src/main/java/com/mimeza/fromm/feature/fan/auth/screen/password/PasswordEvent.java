package com.mimeza.fromm.feature.fan.auth.screen.password;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

/**
 * Marker for intents sent from the password screen. It declares no members.
 */
public interface PasswordEvent extends MviIntent {
}
