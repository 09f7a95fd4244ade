/*
 * Empty Hilt view model; it only supplies the slider fragment with a BaseViewModel for its base
 * class.
 */
package com.mimeza.fromm.fan.ui.chat.imageslider

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChatImageSliderViewModel @Inject constructor() : BaseViewModel() {

}
