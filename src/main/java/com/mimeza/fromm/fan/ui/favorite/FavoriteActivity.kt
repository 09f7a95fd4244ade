/*
 * Hosts the favorite-stars screen, whose content is FavoriteScreen in a full-size Surface backed
 * by one shared view model. After the superclass onCreate runs, back presses go to the view model,
 * and its viewEvents are collected to finish the activity on NavigateBack. Each onStart records a
 * Mixpanel page-view event.
 */
package com.mimeza.fromm.fan.ui.favorite

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.compose.material3.MaterialTheme
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.fan.ui.artitheme.ComposeActivity
import event.NavigateBack
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 팬 즐겨찾기 설정 화면.
 */
class FavoriteActivity : ComposeActivity(
    1,
) {

    /**
     * Created lazily and scoped to this activity, so it outlives configuration changes;
     * viewModel() returns this same instance to every caller.
     */
    private val viewModelDelegate: FavoriteViewModel by viewModels()

    override fun loadData() {

        viewModel().loadStars()

    }

    @Composable
    // MaterialTheme: nothing in the program provides the AppTypography that AppTheme's defaults read.
    override fun ActivityContent() = MaterialTheme {

        Surface(
            modifier = Modifier.fillMaxSize()
        ) {

            FavoriteScreen(
                viewModel = viewModel(),
            )

        }

    }

    override fun viewModel() = viewModelDelegate

    /**
     * onCreate
     *
     * @param savedInstanceState 번들
     */
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState)
        .also {

            // Bound to this activity's lifecycle, so the callback is removed on destroy; a back
            // press is handed to the view model rather than finishing directly.
            onBackPressedDispatcher.addCallback(
                owner = this,
            ) {

                viewModel().onBackClicked()

            }

            // Collection pauses when the lifecycle drops below STARTED and restarts on return, so
            // events are handled only while the screen is visible.
            viewModel()
                .viewEvents
                .flowWithLifecycle(
                    lifecycle = lifecycle,
                    minActiveState = Lifecycle.State.STARTED
                )
                .onEach {

                    when(it) {

                        NavigateBack -> finish()

                        else -> Unit

                    }

                }
                .launchIn(
                    scope = lifecycleScope
                )

        }

    override fun onStart() = super.onStart().also {
        // Runs on every start, including returns from the background, not only on first creation.
        mixpanelAPI.track(
            null,
            EventAction.VIEW_PAGE.toEventName("set_favorite_artists"),
        )
    }

}
