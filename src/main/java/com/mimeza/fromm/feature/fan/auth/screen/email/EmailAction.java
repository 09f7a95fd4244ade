/*
 * Marker interface that adds no members to MviAction; OnClickComplete implements it.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public interface EmailAction extends MviAction {
}
