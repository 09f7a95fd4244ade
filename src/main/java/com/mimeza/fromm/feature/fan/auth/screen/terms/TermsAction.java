package com.mimeza.fromm.feature.fan.auth.screen.terms;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

/**
 * Marker type for terms-screen intents; it adds no members to MviIntent.
 */
public interface TermsAction extends MviIntent {
}
