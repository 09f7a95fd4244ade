/*
 * Text edit together with its selection bounds; handleAction sends it to handleAddArtiAction.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

data class OnTextChanged(
    val text: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int
) : LaunchErrorAction
