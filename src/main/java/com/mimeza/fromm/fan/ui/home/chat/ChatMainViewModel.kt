package com.mimeza.fromm.fan.ui.home.chat

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel

/**
 * Adds no state or behavior beyond BaseViewModel.
 */
class ChatMainViewModel : BaseViewModel()
