/*
 * Empty marker interface extending LaunchAction, grouping its navigation actions.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch;

public interface LaunchNavigateAction extends LaunchAction {
}
