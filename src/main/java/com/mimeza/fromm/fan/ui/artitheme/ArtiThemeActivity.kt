package com.mimeza.fromm.fan.ui.artitheme

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.mimeza.fromm.common.compose.theme.AppTheme
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The older artist theme screen; its view model is ScreenFactory id 78. */
class ArtiThemeActivity : ComposeActivity(23) {

	/**
	 * The view model outlives configuration changes, so theme and download state survive rotation.
	 */
	private val model: ArtiThemeViewModel by viewModels()

	override fun loadData() = model.loadThemes()

	// MaterialTheme: nothing in the program provides the AppTypography that AppTheme's defaults read.
	@Composable
	override fun ActivityContent() = MaterialTheme {
		ArtiThemeScreen()
		ArtiThemeDialog()
	}

	override fun viewModel() = model

	/**
	 * Lifecycle
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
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
		val artiThemeState = model.themesState.collectAsState()
		Scaffold(
			topBar = {
				DefaultTopBar(
					onBackClick = { finish() }
				)
			}
		) { innerPadding ->
			ArtiThemeScreenContent(
				modifier = Modifier
					.fillMaxSize()
					.padding(innerPadding)
					.background(color = AppTheme.colors.background),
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
		artiThemeState: State<ArtiThemeListState>
	) {
		ArtiThemeContent(
			modifier = modifier,
			state = artiThemeState.value,
			onRadioClick = { themeCardState ->
				model.radioButtonClicked(themeCardState)
			},
			onDownloadClick = { themeCardState ->
				model.downloadButtonClicked(themeCardState)
				mixpanelAPI.track(
					JSONObject().apply {
						put("theme_name", themeCardState.adminName)
					},
					EventAction.CLICK_BUTTON.toEventName("theme_download"),
				)
			}
		)
	}


	/**
	 * Dialog for the theme download state.
	 */
	@Composable
	private fun ArtiThemeDialog() {
		val downloadState = model.uiEventsFlow.collectAsState().value
		// The download state shows the download; the others ask the fan; Idle renders nothing.
		when (downloadState) {
			is ArtiThemeUiEvent.DownloadTheme -> {
				ThemeDownloadDialog(
					theme = downloadState.theme,
					onCompletion = DownloadJobCallback(this, downloadState)
				)
			}
			is ArtiThemeUiEvent.SelectTheme -> ThemeAlertDialog("Apply ${downloadState.theme.adminName}?", "Apply",
				{ model.onApplyClicked(downloadState.theme) }, { model.onDialogCancelClicked() })
			is ArtiThemeUiEvent.BestFriendRequired -> ThemeAlertDialog("${downloadState.theme.adminName} is for best friends only.", "OK",
				{ model.onClickFriendErrorConfirm(downloadState.theme.storeUrl) }, { model.onDialogCancelClicked() })
			is ArtiThemeUiEvent.NeedUpdate -> ThemeAlertDialog("${downloadState.theme.adminName} needs a newer version of the app.", "OK",
				{ model.onDialogCancelClicked() }, null)
			ArtiThemeUiEvent.Idle -> Unit
		}
	}

	/**
	 * Downloads the theme while shown; leaving it (cancel) stops the download.
	 */
	@Composable
	private fun ThemeDownloadDialog(theme: ThemeCardState, onCompletion: (Boolean) -> Unit) {
		LaunchedEffect(theme.id) {
			val downloaded = model.downloadTheme(theme)
			// A cancelled download (the dialog left) reports nothing.
			if (isActive) onCompletion(downloaded)
		}
		AlertDialog(
			onDismissRequest = {},
			confirmButton = {},
			dismissButton = { TextButton(onClick = { model.onCancelDownloadingClicked() }) { Text("Cancel") } },
			text = { CircularProgressIndicator() },
		)
	}

	/** A question about a theme: [confirm] answers it, [cancel] (when there is one) closes it. */
	@Composable
	private fun ThemeAlertDialog(message: String, confirmText: String, confirm: () -> Unit, cancel: (() -> Unit)?) {
		AlertDialog(
			onDismissRequest = cancel ?: confirm,
			confirmButton = { TextButton(onClick = confirm) { Text(confirmText) } },
			dismissButton = cancel?.let { { TextButton(onClick = it) { Text("Cancel") } } },
			text = { Text(message) },
		)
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
		private val state: ArtiThemeUiEvent
	) : (Boolean) -> Unit {

		override fun invoke(isCompleted: Boolean) {
			// The cast holds because this callback is only created in the DownloadTheme branch of
			// ArtiThemeDialog, with that same state.
			activity.model.downloadCompleted(
				isSuccess = isCompleted,
				id = (state as ArtiThemeUiEvent.DownloadTheme).theme.id
			)
		}
	}

}
