/*
 * Marker interface with no members that places withdrawal actions under MviIntent.
 */
package com.mimeza.fromm.feature.fan.settings.screen.withdrawal;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface WithdrawalAction extends MviIntent {


}
