package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mimeza.fromm.common.compose.theme.AppTheme
import com.mimeza.fromm.core.base.utils.EventAction
import com.microsoft.clarity.ul.b
import com.microsoft.clarity.vl.a
import com.microsoft.clarity.xn.N0
import com.microsoft.clarity.xn.v0
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BFFOnlyArtiInfoFragment :
    b<BFFOnlyArtiInfoViewModel>() {

    /**
     * viewModels() scopes the view model to this fragment, so its state survives configuration
     * changes.
     */
    private val viewModel: BFFOnlyArtiInfoViewModel by viewModels()

    override fun m(): BFFOnlyArtiInfoViewModel = viewModel

    @Composable
    override fun l() {
        val uiState by viewModel.state.collectAsStateWithLifecycle()

        AppTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                Content(
                    uiState = uiState,
                    onClickConfirmButton = {
                        viewModel.onClickConfirmButton()
                    },
                    onClickCloseButton = { viewModel.onClickCloseButton() }
                )
            }
        }
    }

    override fun n() {
        viewModel.loadBFFOnlyStars()
    }

    override fun o() {
        // Collects only while the view is at least STARTED, in the view's lifecycle scope, so no
        // event is delivered after the view is destroyed.
        viewModel.eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                // Reports the user's choice to the caller and closes the screen.
                when (event) {
                    a.a -> {
                        // The key and "isAgreed" must match what the caller listens for; false
                        // means not agreed.
                        setFragmentResult(
                            "BFFOnlyArtiInfoFragment",
                            Bundle().apply { putBoolean("isAgreed", false) }
                        )
                        v0()
                    }

                    a.b -> {
                        // Same key, with true meaning the user agreed.
                        setFragmentResult(
                            "BFFOnlyArtiInfoFragment",
                            Bundle().apply { putBoolean("isAgreed", true) }
                        )
                        v0()
                    }

                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the page view is logged again each time the screen returns to
        // the foreground.
        N0(
            EventAction.VIEW_PAGE.toEvent("inform_bff_only_artist_list"),
            null
        )
    }
}
