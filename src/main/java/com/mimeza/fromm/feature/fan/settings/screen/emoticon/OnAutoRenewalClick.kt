/*
 * Action whose pack id is checked, then activated for auto-renewal or sent to the store.
 */
package com.mimeza.fromm.feature.fan.settings.screen.emoticon

internal data class OnAutoRenewalClick(val emoticonPackId: String) : EmoticonAction
