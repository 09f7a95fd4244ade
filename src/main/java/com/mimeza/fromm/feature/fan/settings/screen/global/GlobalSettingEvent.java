/*
 * Marker interface for global setting events, typed only as MviIntent.
 */
package com.mimeza.fromm.feature.fan.settings.screen.global;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface GlobalSettingEvent extends MviIntent {
}
