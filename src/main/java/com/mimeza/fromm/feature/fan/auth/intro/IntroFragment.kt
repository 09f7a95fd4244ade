/*
 * Shows the intro screen of the fan auth flow: the two buttons become intents on a screen-scoped
 * view model, and the effects that model emits drive navigation or closing the activity. Every
 * navigating effect first sends an intent to the activity-scoped auth model, then navigates.
 * initData asks for the initial Load, and onStart reports this screen's route to the shared auth
 * model.
 */
package com.mimeza.fromm.feature.fan.auth.intro

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import base.BaseFragment
import com.mimeza.fromm.feature.fan.auth.AuthEffect
import com.mimeza.fromm.feature.fan.auth.AuthRoute
import com.mimeza.fromm.feature.fan.auth.AuthViewModel
import com.mimeza.fromm.feature.fan.auth.ShowMessageEffect
import dagger.hilt.android.AndroidEntryPoint
import com.mimeza.fromm.fan.databinding.FragmentIntroBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.navigateSafely

@AndroidEntryPoint
class IntroFragment : BaseFragment<FragmentIntroBinding>() {
    private val introViewModel by viewModels<IntroViewModel>()
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same activity
     * and outlives this fragment.
     */
    private val authViewModel by activityViewModels<AuthViewModel>()

    override fun inflateBinding(): FragmentIntroBinding {
        return FragmentIntroBinding.inflate(layoutInflater)
    }

    override fun observeEffect() {
        // Collection pauses when the view drops below STARTED and is cancelled with the view's
        // lifecycle scope, so no effect is handled while the screen is stopped.
        introViewModel.effects
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { effect ->
                // Navigation targets are action ids from the navigation graph
                when (effect) {
                    is ShowToastEffect -> {
                        authViewModel.sendIntent(ShowMessageEffect)
                        navigateSafely(this, ActionOnlyNavDirections(2131361873))
                    }

                    is NavigateEffect -> {
                        authViewModel.sendIntent(AuthEffect)
                        navigateSafely(this, ActionOnlyNavDirections(2131361876))
                    }

                    FinishEffect -> {
                        requireActivity().finish()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun initListeners() {
        // The !! throws if binding is null, so this must only run while the view binding exists.
        with(binding!!) {
            loginBtn.setOnClickListener {
                introViewModel.sendIntent(IntroIntent.Login)
            }

            guestLoginBtn.setOnClickListener {
                introViewModel.sendIntent(IntroIntent.Join)
            }
        }
    }

    override fun initData() {
        introViewModel.sendIntent(IntroIntent.Load)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the fragment returns to the started state, so the route is
        // re-sent each time.
        authViewModel.sendIntent(AuthRoute("welcome"))
    }

    override fun onDestroyBinding() {
    }
}
