/*
 * Marker type that is both an MVI intent and an MVI effect for the access screen.
 */
package com.mimeza.fromm.feature.live.screen.access;

import com.mimeza.fromm.core.architecture.mvi.MviEffect;
import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface AccessEffect extends MviIntent, MviEffect {
}
