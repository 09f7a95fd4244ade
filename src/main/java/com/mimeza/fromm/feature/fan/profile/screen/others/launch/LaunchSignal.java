/*
 * Empty marker interface extending MviIntent, grouping the launch screen's signals.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface LaunchSignal extends MviIntent {
}
