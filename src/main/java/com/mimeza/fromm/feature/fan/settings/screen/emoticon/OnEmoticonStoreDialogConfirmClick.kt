/*
 * Action whose pack id is looked up to emit that pack's store URL.
 */
package com.mimeza.fromm.feature.fan.settings.screen.emoticon

internal data class OnEmoticonStoreDialogConfirmClick(val emoticonPackId: String) : EmoticonAction
