/*
 * Hilt-created view model that adds no state or behaviour of its own to BaseViewModel.
 */
package com.mimeza.fromm.fan.ui.home.friend

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FriendMainViewModel @Inject constructor(
) : BaseViewModel() {

}
