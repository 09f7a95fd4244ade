package com.mimeza.fromm.fan.ui.detail

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.mimeza.fromm.core.base.common.activity.BaseActivity
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.detail.main.DetailMainViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Host of the older friend detail screens (fan/ui/detail, graph detail_graph): the fan's ticket,
 * best friends and goodbyes (main) and the goodbye picker (selectgoodbye). The main screen's
 * [DetailMainViewModel] is the activity's, so its loading shows on the activity's progress.
 */
class DetailActivity : BaseActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    @get:JvmName("detailViewModel") private val viewModel: DetailMainViewModel by viewModels()
    override fun getViewModel(): DetailMainViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The graph's host fills the content (a recreated activity keeps its host and back stack).
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.detail_graph)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }
}
