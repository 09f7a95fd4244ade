package com.mimeza.fromm.fan.ui.leave

import androidx.activity.viewModels
import com.mimeza.fromm.core.base.common.activity.GraphHostActivity
import com.mimeza.fromm.fan.R

/**
 * Host of the older leave (withdrawal) screen (fan/ui/leave, graph leave_graph), opened from the
 * older home's settings list. The activity-scoped [LeaveViewModel] is created with its screen.
 */
class LeaveActivity : GraphHostActivity(R.navigation.leave_graph) {
    @get:JvmName("leaveViewModel") private val viewModel: LeaveViewModel by viewModels()
    override fun getViewModel(): LeaveViewModel = viewModel
}
