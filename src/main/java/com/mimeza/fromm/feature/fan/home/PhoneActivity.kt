package com.mimeza.fromm.feature.fan.home

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import base.BaseActivity
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import dagger.hilt.android.AndroidEntryPoint
import phone.PhoneHomeScreen

@AndroidEntryPoint
class PhoneActivity : BaseActivity() {

    @SuppressLint("ComposableNaming")
    @Composable
    override fun Content(dialogController: DialogController, snackBarHostState: SnackBarHostState) {
        val onBackNavigate: (Any?) -> Unit = remember(this) {
            {
                finish()
            }
        }
        PhoneHomeScreen(
            onRequestAdPNPermission = null,
            onBackNavigate = onBackNavigate,
        )
    }
}
