/*
 * Empty marker interface extending MviAction. LaunchActionHandler, LaunchErrorAction,
 * LaunchNavigateAction and LaunchRetryAction extend it.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public interface LaunchAction extends MviAction {
}
