package com.mimeza.fromm.fan.ui.leave

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.mimeza.fromm.core.base.common.activity.BaseActivity
import com.mimeza.fromm.fan.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Host of the older leave (withdrawal) screen (fan/ui/leave, graph leave_graph), opened from the
 * older home's settings list. The activity-scoped [LeaveViewModel] is created with its screen.
 */
class LeaveActivity : BaseActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    @get:JvmName("leaveViewModel") private val viewModel: LeaveViewModel by viewModels()
    override fun getViewModel(): LeaveViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its nav host (and the screen) back from the fragment manager.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.leave_graph)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }
}
