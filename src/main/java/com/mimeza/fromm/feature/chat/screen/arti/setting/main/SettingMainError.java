/*
 * Marker type for settings errors, placed under MviIntent. UnknownError implements it.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface SettingMainError extends MviIntent {
}
