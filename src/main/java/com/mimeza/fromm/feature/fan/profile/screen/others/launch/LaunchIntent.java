/*
 * Empty marker interface extending MviIntent, giving the launch screen's intents one common type.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface LaunchIntent extends MviIntent {
}
