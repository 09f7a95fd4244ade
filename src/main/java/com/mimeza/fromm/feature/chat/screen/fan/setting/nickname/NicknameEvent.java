/*
 * Marker interface that declares no members beyond those of MviIntent.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.nickname;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface NicknameEvent extends MviIntent {

}
