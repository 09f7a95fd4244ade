package com.mimeza.fromm.feature.fan.settings.screen.global;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

/**
 * Marker interface with no members for this screen's intents.
 */
public interface GlobalSettingIntent extends MviIntent {
    /** A setting changed that the host has to act on. */
    interface Notify extends GlobalSettingIntent, GlobalSettingEffect {}

}
