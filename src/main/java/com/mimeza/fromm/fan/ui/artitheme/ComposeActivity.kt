package com.mimeza.fromm.fan.ui.artitheme

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.mixpanel.messages.AnalyticsLogger
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the older Compose screens (favourites): its content is [ActivityContent], its data is
 * loaded once the content is set ([loadData]); view models come from the activity component's
 * factory. [screenId] is the number the subclass gives its screen.
 */
abstract class ComposeActivity(val screenId: Int) : ComponentActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /** The analytics logger the screen's events go to. */
    val mixpanelAPI: AnalyticsLogger by lazy { AnalyticsLogger(AnalyticsLogger.Mixpanel.getInstance(this)) }

    abstract fun loadData()

    @Composable
    abstract fun ActivityContent()

    abstract fun viewModel(): ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ActivityContent() }
        loadData()
    }
}
