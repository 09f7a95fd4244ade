/*
 * Hosts the phone screen that the home activity opens for the marketing choice, and hands that
 * choice back as an activity result. Any back navigation finishes the activity. Only a ToHome
 * effect sets RESULT_OK with the marketing_agree extra. Any other effect leaves the default
 * cancelled result, and the home activity then shows no snackbar.
 */
package com.mimeza.fromm.feature.fan.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import base.BaseActivity
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneHomeScreen
import com.mimeza.fromm.feature.fan.home.screen.phone.ToHome

@AndroidEntryPoint
class PhoneActivity : BaseActivity() {
    init {
        // The members are injected as soon as a context is available, before onCreate runs.
        addOnContextAvailableListener {
            (generatedComponent() as HomeEntryPoint).injectPhoneActivity(this)
        }
    }

    @SuppressLint("ComposableNaming")
    @Composable
    override fun Content(dialogController: DialogController, snackBarHostState: SnackBarHostState) {
        // Keyed on the activity, so the screen gets a stable callback. setResult has to run before
        // finish for the caller to receive the result.
        val onBackNavigate: (Any?) -> Unit = remember(this) {
            { effect ->
                // Home reads the marketing choice from the result (FanHomeActivity's marketingAgreeLauncher).
                if (effect is ToHome) setResult(Activity.RESULT_OK, Intent().putExtra("marketing_agree", effect.isMarketingAgree))
                finish()
            }
        }
        PhoneHomeScreen(
            onRequestAdPNPermission = null,
            onBackNavigate = onBackNavigate,
        )
    }
}
