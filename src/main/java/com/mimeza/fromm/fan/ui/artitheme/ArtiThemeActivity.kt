package com.mimeza.fromm.fan.ui.artitheme

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.mimeza.fromm.common.compose.components.topbar.TopBar
import com.mimeza.fromm.common.compose.theme.LocalColors
import com.mimeza.fromm.core.base.utils.EventAction
import com.microsoft.clarity.si.b
import com.microsoft.clarity.si.f
import kotlinx.coroutines.launch
import org.json.JSONObject

class ArtiThemeActivity : ComponentActivity() {

	/**
	 * The view model outlives configuration changes, so theme and download state survive rotation.
	 */
	private val model: ArtiThemeViewModel by viewModels()

	/**
	 * Lifecycle
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContent {
			ArtiThemeScreen()
			ArtiThemeDialog()
		}
		observe()
	}

	/**
	 * Opens the URLs emitted by the view model.
	 */
	private fun observe() {
		// This collection runs in lifecycleScope without repeatOnLifecycle, so it stays active
		// until the activity is destroyed, even while stopped.
		lifecycleScope.launch {
			model.openUrl.collect { url -> openUrl(url) }
		}
	}

	/**
	 * Set screen
	 */
	@Composable
	private fun ArtiThemeScreen() {
		// Recomposes the screen on every themeState emission.
		val artiThemeState = model.themeState.collectAsState()
		Scaffold(
			topBar = {
				TopBar(
					com.microsoft.clarity.hg.a(
						true,
						{ finish() },
						{}
					)
				)
			}
		) { innerPadding ->
			ArtiThemeScreenContent(
				modifier = Modifier
					.fillMaxSize()
					.padding(innerPadding)
					.background(color = LocalColors.current.i()),
				artiThemeState = artiThemeState
			)
		}
	}

	/**
	 * Set content
	 */
	@Composable
	private fun ArtiThemeScreenContent(
		modifier: Modifier,
		artiThemeState: State<com.microsoft.clarity.si.g>
	) {
		ArtiThemeContent(
			modifier = modifier,
			artiThemeState = artiThemeState.value,
			onClickRadioButton = { themeCardState ->
				model.radioButtonClicked(themeCardState)
			},
			onClickDownload = { themeCardState ->
				model.downloadButtonClicked(themeCardState)
				com.microsoft.clarity.xn.d.M0(
					this@ArtiThemeActivity,
					EventAction.CLICK_BUTTON.eventName("theme_download"),
					JSONObject().apply {
						put("theme_name", themeCardState.adminName)
					}
				)
			}
		)
	}


	/**
	 * Dialog for the theme download state.
	 */
	@Composable
	private fun ArtiThemeDialog() {
		val downloadState = model.downloadState.collectAsState().value
		// Only the `b` download state shows a dialog; every other state renders nothing.
		when (downloadState) {
			is b -> {
				com.microsoft.clarity.xh.c.a.u(
					onCompletion = DownloadJobCallback(this, downloadState)
				)
			}
		}
	}

	/**
	 * Open the URL in an external app.
	 */
	private val openUrl: (String) -> Unit by lazy {
		ViewIntentOpener(this)
	}

	/**
	 * Opens a URL with an ACTION_VIEW intent, ignoring any failure.
	 */
	internal class ViewIntentOpener(activity: ComponentActivity) : (String) -> Unit {

		private val activity: ComponentActivity

		override fun invoke(url: String) {
			// startActivity throws ActivityNotFoundException when no installed app handles the
			// URI; catching it keeps the screen from crashing.
			try {
				val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
				activity.startActivity(intent)
			} catch (e: Throwable) {
				// a URL that cannot be opened is ignored
			}
		}

		init {
			this.activity = activity
		}
	}

	/**
	 * Reports the download result of the theme in the download state to the view model.
	 */
	private class DownloadJobCallback(
		private val activity: ArtiThemeActivity,
		private val state: f
	) : (Boolean) -> Unit {

		override fun invoke(isCompleted: Boolean) {
			// The cast holds because this callback is only created in the `is b` branch of
			// ArtiThemeDialog, with that same state.
			activity.model.downloadCompleted(
				isCompleted = isCompleted,
				id = (state as b).a_2.id
			)
		}
	}

}
