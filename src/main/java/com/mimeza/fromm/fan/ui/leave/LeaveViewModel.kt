package com.mimeza.fromm.fan.ui.leave

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel

/**
 * The activity-scoped view model of the older leave screen's host ([LeaveActivity]): its loading
 * state and errors are the host's own; the screen's rows and the withdrawal live in the main
 * screen's view model.
 */
class LeaveViewModel : BaseViewModel()
