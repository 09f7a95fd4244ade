/*
 * Marker type for emoticon events that count as both MviIntent and MviEffect.
 */
package com.mimeza.fromm.feature.fan.settings.screen.emoticon;

import com.mimeza.fromm.core.architecture.mvi.MviEffect;
import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface EmoticonEvent extends MviIntent, MviEffect {

}
