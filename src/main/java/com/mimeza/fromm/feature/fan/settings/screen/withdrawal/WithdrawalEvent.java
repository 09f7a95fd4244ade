/*
 * Marker interface with no members that places withdrawal events under MviIntent.
 */
package com.mimeza.fromm.feature.fan.settings.screen.withdrawal;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface WithdrawalEvent extends MviIntent {

}
