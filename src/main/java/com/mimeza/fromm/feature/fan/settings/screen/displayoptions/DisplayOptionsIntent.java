/*
 * Marker interface that groups display options intents under MviIntent and declares no methods.
 */
package com.mimeza.fromm.feature.fan.settings.screen.displayoptions;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface DisplayOptionsIntent extends MviIntent {

}
