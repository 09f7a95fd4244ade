/*
 * Marker type for settings intents. OnTogglePushEnabled and RestoreMessages implement it.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public interface SettingMainIntent extends MviAction {
}
