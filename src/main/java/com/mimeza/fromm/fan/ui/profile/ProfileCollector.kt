package com.mimeza.fromm.fan.ui.profile

import kotlinx.coroutines.flow.FlowCollector
import profile.Profile

/**
 * Takes a loaded profile into [vm]: it becomes both the shown profile and the copy the editors
 * change; the host's progress is hidden. [kind] names the load it collects (1 own profile, 2 star, 16 friend).
 */
internal class ProfileCollector(private val vm: ProfileViewModel, val kind: Int) : FlowCollector<Profile> {
    override suspend fun emit(value: Profile) {
        vm.profileState.emit(value)
        vm.editedProfileState.emit(value)
        vm.loadingFlow.emit(false)
    }
}
