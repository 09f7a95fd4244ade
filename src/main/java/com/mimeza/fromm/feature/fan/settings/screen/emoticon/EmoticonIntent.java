/*
 * Marker type with no methods that makes emoticon intents also MviEffect values.
 */
package com.mimeza.fromm.feature.fan.settings.screen.emoticon;

import com.mimeza.fromm.core.architecture.mvi.MviEffect;
import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface EmoticonIntent extends MviIntent, MviEffect {

}
