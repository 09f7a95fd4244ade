/*
 * Empty marker extending MviAction. Both toggle actions in this package implement it.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public interface MainAction extends MviAction {}
