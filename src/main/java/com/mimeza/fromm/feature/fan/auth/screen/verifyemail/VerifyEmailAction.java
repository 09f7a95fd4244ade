/*
 * Marker interface for verify-email intents; it adds no members to MviIntent.
 */
package com.mimeza.fromm.feature.fan.auth.screen.verifyemail;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface VerifyEmailAction extends MviIntent {
}
