package com.mimeza.fromm.core.base.common.activity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.mimeza.fromm.common.compose.UiEvent
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.common.ui.window.handleMessage
import com.mimeza.fromm.common.ui.window.setProgressVisible
import com.mimeza.fromm.common.ui.window.trackEvent
import app.mixpanel.messages.AnalyticsLogger
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import messages.ErrorMessages

/**
 * Base of the older view screens: while started it shows its view model's loading state as a
 * progress bar over the content, its toasts, its analytics events, and its messages and error codes in a dialog; a back
 * event (type 2) finishes the activity.
 */
abstract class CommonUiActivity : ComponentHolderActivity() {

    abstract fun getViewModel(): BaseViewModel

    /** Added over the content the first time it is needed, so the subclass's content is in place. */
    val progressBar: ProgressBar by lazy {
        ProgressBar(this).also {
            addContentView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    /** The analytics logger the view model's events (name, properties) go to. */
    val mixpanelAPI: AnalyticsLogger by lazy { AnalyticsLogger(AnalyticsLogger.Mixpanel.getInstance(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val viewModel = getViewModel()
                launch { viewModel.loadingFlow.collect { setProgressVisible(it) } }
                launch { viewModel.toastEvent.collect { handleMessage(it) } }
                launch { viewModel.trackingFlow.collect { trackEvent(it) } }
                launch { for (event in viewModel.uiEvents) handleUiEvent(event) }
            }
        }
    }

    fun showToast(type: ToastType, message: String) {
        Toast.makeText(this, message, if (type == ToastType.Error) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    private fun handleUiEvent(event: UiEvent) {
        if (event.type == 2) finish() else showUiEventDialog(event)
    }
}

/** Shows a view model's message, or the text for its error code, in a dialog. */
internal fun Context.showUiEventDialog(event: UiEvent) {
    AlertDialog.Builder(this)
        .setMessage(event.content?.resolve(this) ?: ErrorMessages.forCode(event.code.toInt()))
        .setCancelable(event.cancelable)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
