package com.mimeza.fromm.fan.ui.phone

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Holds no state of its own; it only backs the activity's getViewModel().
 */
@HiltViewModel
class PhoneViewModel @Inject constructor() : BaseViewModel()
