/*
 * Resets the edit flag to false, which the field setters here set to true.
 */
package com.mimeza.fromm.fan.ui.profile


internal suspend fun ProfileViewModel.setIsEdited() {
    isEditedState.emit(false)
}
