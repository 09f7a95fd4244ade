package com.mimeza.fromm.fan.ui.home.chat

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel2

/**
 * Adds no state or behavior beyond BaseViewModel2.
 */
class ChatMainViewModel : BaseViewModel2()
