/*
 * Pushes the current edited profile value into profileState for its collectors.
 */
package com.mimeza.fromm.fan.ui.profile

internal suspend fun ProfileViewModel.initEditedProfile(vm: ProfileViewModel) {
    vm.profileState.emit(vm.editedProfileFlow.value)
}
