/*
 * Empty marker interface extending LaunchAction, grouping its error actions.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch;

public interface LaunchErrorAction extends LaunchAction {
}
