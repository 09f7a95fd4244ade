/*
 * Calls ImageSelectBottomSheetView again with the sheet state, the default-image flag and the two
 * click handlers captured at construction. It uses the (Composer?, Int) form that a Composer
 * calls.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ImageSelectBottomSheetViewRecompose(
    private val sheetState: ModalBottomSheetState,
    private val isDefaultImage: Boolean,
    private val onClickAlbum: () -> Unit,
    private val onClickDefault: () -> Unit,
    private val `$changed`: Int,
    private val `$default`: Int,
): (Composer?, Int) -> Unit {
    /**
     * p2 is not used. The changed value is the stored $changed with bit 0b1 OR-ed in, and $default
     * passes through as is.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        ImageSelectBottomSheetView(
            sheetState = sheetState,
            isDefaultImage = isDefaultImage,
            onClickAlbum = onClickAlbum,
            onClickDefault = onClickDefault,
            composer = p1,
            changed = updateChangedFlags(`$changed` or 0b1),
            default = `$default`
        )
    }
}
