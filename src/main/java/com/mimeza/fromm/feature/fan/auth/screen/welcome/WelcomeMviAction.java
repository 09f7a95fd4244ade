package com.mimeza.fromm.feature.fan.auth.screen.welcome;

import com.mimeza.fromm.core.architecture.mvi.MviState;

/**
 * Marker singleton implementing MviState; it has no fields.
 */
public final class WelcomeMviAction implements MviState {
    public static final WelcomeMviAction INSTANCE = new WelcomeMviAction();
}
