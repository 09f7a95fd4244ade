/*
 * Emitted as an effect when the clicked pack isn't purchased or isn't renewable.
 */
package com.mimeza.fromm.feature.fan.settings.screen.emoticon

internal data class ShowEmoticonStore(val emoticonPackId: String) : EmoticonIntent
