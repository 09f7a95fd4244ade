/*
 * Empty marker interface extending MviIntent, with no members.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface BackgroundAction extends MviIntent {}
