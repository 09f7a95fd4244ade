/*
 * Empty marker interface extending MviIntent, giving this screen's intents one common type.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface BffInfoIntent extends MviIntent {
}
