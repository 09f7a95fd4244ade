/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.mimeza.fromm.fan.ui.chat.video

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel

class ChatVideoViewModel : BaseViewModel()
