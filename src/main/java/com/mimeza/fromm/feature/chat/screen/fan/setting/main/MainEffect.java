/*
 * Empty marker interface extending MviIntent, adding no members.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface MainEffect extends MviIntent {}
