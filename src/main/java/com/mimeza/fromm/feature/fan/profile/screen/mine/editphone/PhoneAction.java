package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone;

/**
 * Memberless marker subtype of PhoneIntent, parallel to EditPhoneAction.
 */
public interface PhoneAction extends PhoneIntent {
}
