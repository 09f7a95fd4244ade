/*
 * Empty marker interface for this screen's events, typed as MviIntent; ToBackEvent implements it.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface BffInfoEvent extends MviIntent {
}
