/*
 * A memberless marker that extends both MviIntent and MviEffect, so implementers count as either.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch;

import com.mimeza.fromm.core.architecture.mvi.MviEffect;
import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface LaunchRetryIntent extends MviIntent, MviEffect {}
