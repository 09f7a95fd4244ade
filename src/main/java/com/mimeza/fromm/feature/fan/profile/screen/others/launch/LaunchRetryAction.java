/*
 * Empty marker interface extending LaunchAction, grouping its retry actions.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch;

public interface LaunchRetryAction extends LaunchAction {
}
