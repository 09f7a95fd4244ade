package com.mimeza.fromm.feature.fan.favorite

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mimeza.fromm.core.base.utils.EventAction
import com.mimeza.fromm.core.architecture.mvi.BaseComposeActivity
import com.microsoft.clarity.feature.IAppInterface
import com.microsoft.clarity.navigation.EventType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
internal class FavoriteActivity : BaseComposeActivity() {
	@Inject
	lateinit var appFeature: IAppInterface

	@Composable
	override fun ActivityContent() {
		super.ActivityContent()

		FavoriteScreen { navigation ->
			navigation
				.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
				.onEach { type ->
					when (type) {
						EventType.POPUP -> finish()
						EventType.BACKGROUND -> appFeature.reset()
						else -> Unit
					}
				}
				.launchIn(lifecycleScope)
		}
	}

	override fun onStart() {
		super.onStart()

		// Runs on every start, so each return to the foreground logs another page view.
		appFeature.logEvent(
			null,
			EventAction.VIEW_PAGE.toEventName("set_favorite_artists")
		)
	}
}
