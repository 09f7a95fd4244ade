package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

/**
 * Memberless MviAction subtype that PhoneAction and EditPhoneAction both extend.
 */
public interface PhoneIntent extends MviAction {
}
