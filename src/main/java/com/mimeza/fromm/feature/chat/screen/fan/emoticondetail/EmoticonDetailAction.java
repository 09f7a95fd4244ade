/*
 * Member-free marker interface placing emoticon detail action types under MviIntent.
 */
package com.mimeza.fromm.feature.chat.screen.fan.emoticondetail;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface EmoticonDetailAction extends MviIntent {}
