/*
 * Shows a Compose screen for BFF-only artist information and reports back whether the user agreed.
 * Once the view exists, the view model is asked to load the stars and its one-off events start
 * being collected. Close and Confirm each post a fragment result under "BFFOnlyArtiInfoFragment"
 * with isAgreed false or true, then navigate up. Screen state flows from the view model into
 * Content, and button clicks flow back to it.
 */
package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mimeza.fromm.common.compose.CommonUiComposeFragment
import com.mimeza.fromm.common.compose.CommonUiComposeViewModel
import com.mimeza.fromm.common.compose.theme.AppTheme
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BFFOnlyArtiInfoFragment :
    CommonUiComposeFragment<BFFOnlyArtiInfoViewModel>() {

    /**
     * The fragment owns this view model, but the activity's default factory builds it.
     */
    private val viewModel: BFFOnlyArtiInfoViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun getViewModel(): CommonUiComposeViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view reloads the stars and subscribes again.
        n()
        o()
    }

    @Composable
    override fun FragmentContent() {
        // Recomposes on each new state and pauses collection while the lifecycle is below STARTED.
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

    private fun n() {
        viewModel.loadBFFOnlyStars()
    }

    private fun o() {
        // Collection pauses below STARTED and is cancelled when the view is destroyed, so an old
        // view never handles events.
        viewModel.eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                // Reports the user's choice to the caller and closes the screen.
                when (event) {
                    BFFOnlyArtiInfoEvent.Close -> {
                        // The caller must listen on this exact key and read isAgreed; false marks
                        // a dismissal without agreement.
                        setFragmentResult(
                            "BFFOnlyArtiInfoFragment",
                            Bundle().apply { putBoolean("isAgreed", false) }
                        )
                        navigateUp()
                    }

                    BFFOnlyArtiInfoEvent.Confirm -> {
                        setFragmentResult(
                            "BFFOnlyArtiInfoFragment",
                            Bundle().apply { putBoolean("isAgreed", true) }
                        )
                        navigateUp()
                    }

                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // Logged in onStart, so the page view is recorded on every return to the screen, not only
        // the first.
        viewModel.logEvent(
            EventAction.VIEW_PAGE.toEventName("inform_bff_only_artist_list"),
            null
        )
    }
}
