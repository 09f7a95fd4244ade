/*
 * Clears the shared showPermissionDialog flag, which hides the permission dialog in
 * MediaDetailContent.
 */
package com.mimeza.fromm.feature.mediadetail

import androidx.compose.runtime.MutableState

internal class ClosePermissionDialog(private val showPermissionDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showPermissionDialog.value = false
    }
}
