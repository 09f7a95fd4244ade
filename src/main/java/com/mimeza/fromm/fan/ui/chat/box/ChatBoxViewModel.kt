/*
 * Empty ViewModel that gives ChatBoxFragment a BaseViewModel to return.
 */
package com.mimeza.fromm.fan.ui.chat.box

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel

class ChatBoxViewModel: BaseViewModel()
