package com.mimeza.fromm.feature.fan.profile.screen.others.launch;

/**
 * Empty marker interface extending LaunchAction.
 */
public interface LaunchActionHandler extends LaunchAction {
}
