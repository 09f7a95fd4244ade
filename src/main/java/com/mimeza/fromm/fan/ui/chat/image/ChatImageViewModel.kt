/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.mimeza.fromm.fan.ui.chat.image

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel

class ChatImageViewModel : BaseViewModel() {

}
