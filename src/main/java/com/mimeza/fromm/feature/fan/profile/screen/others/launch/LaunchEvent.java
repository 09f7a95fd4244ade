/*
 * Empty marker interface extending MviIntent for the launch screen's events; FinishEvent
 * implements it.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface LaunchEvent extends MviIntent {
}
