package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone;

/**
 * Memberless marker subtype of PhoneIntent, and so also an MviAction.
 */
public interface EditPhoneAction extends PhoneIntent {
}
