/*
 * Shows the favorite-artists screen and turns its navigation effects into finishing the activity
 * or restarting the app. Its launcher is injected before onCreate, and it logs a page view on each
 * start.
 */
package com.mimeza.fromm.feature.fan.favorite

import screen.ScreenActivityInjector
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.architecture.mvi.BaseComposeActivity
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.favorite.AuthorizationRequired
import com.mimeza.fromm.feature.favorite.LoadingEffect
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
internal class FavoriteActivity : BaseComposeActivity() {
    init {
        // The members are injected as soon as a context is available, before onCreate runs.
        addOnContextAvailableListener {
            (generatedComponent() as ScreenActivityInjector).injectFavoriteActivity(this)
        }
    }

	/**
	 * The context-available listener fills this, so reading it before that injection runs throws.
	 */
	@Inject
	lateinit var appFeature: ExternalLinkLauncher

	@Composable
	override fun ActivityContent() {
		super.ActivityContent()

		// Collection runs only while the lifecycle is at least CREATED and stops when
		// lifecycleScope ends. Effect types other than the two below are ignored.
		FavoriteScreen { navigation ->
			navigation
				.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
				.onEach { type ->
					when (type) {
						LoadingEffect -> finish()
						AuthorizationRequired -> appFeature.restartApp()
						else -> Unit
					}
				}
				.launchIn(lifecycleScope)
		}
	}

	override fun onStart() {
		super.onStart()

		appFeature.logEvent(
			null,
			EventAction.VIEW_PAGE.toEventName("set_favorite_artists")
		)
	}
}
