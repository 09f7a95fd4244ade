package com.mimeza.fromm.fan.ui.profile

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.base.extensions.emit
import kotlinx.coroutines.launch

/**
 * Despite the name, this only resets the edited flag to false.
 */
fun ProfileViewModel.updateIsEdited() {
    viewModelScope.launch { isEditedState emit false }
}
