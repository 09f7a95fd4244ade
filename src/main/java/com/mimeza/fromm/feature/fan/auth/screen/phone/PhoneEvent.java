/*
 * Marker type that groups phone-screen intents under MviIntent without adding members.
 */
package com.mimeza.fromm.feature.fan.auth.screen.phone;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface PhoneEvent extends MviIntent {
}
