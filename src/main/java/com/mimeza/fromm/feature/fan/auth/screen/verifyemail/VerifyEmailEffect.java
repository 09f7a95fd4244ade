/*
 * Marker interface for verify-email effects that extends MviAction and declares nothing of its
 * own.
 */
package com.mimeza.fromm.feature.fan.auth.screen.verifyemail;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public interface VerifyEmailEffect extends MviAction {
}
