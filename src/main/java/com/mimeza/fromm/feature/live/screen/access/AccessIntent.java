/*
 * Marker type combining MviIntent and MviAction for access screen intents.
 */
package com.mimeza.fromm.feature.live.screen.access;

import com.mimeza.fromm.core.architecture.mvi.MviAction;
import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface AccessIntent extends MviIntent, MviAction {
}
