/*
 * Marker type for settings messages, placed under MviIntent, with no members of its own.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface SettingMainMessage extends MviIntent {
}
