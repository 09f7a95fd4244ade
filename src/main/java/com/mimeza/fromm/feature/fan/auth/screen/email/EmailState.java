/*
 * Marker interface that extends MviIntent and declares no members.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface EmailState extends MviIntent {
}
