package com.mimeza.fromm.fan.ui.phone

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel

/** The older phone activity's own view model: only the base loading, toast and dialog events (its fragment holds the screen's state). */
class PhoneViewModel : BaseViewModel()
